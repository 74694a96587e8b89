package com.galvolin.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.ui.views.InputField;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.R;

/**
 * 绑定手机: bind by SMS code (send code, then bind), or sync: a bind request for the signed-in
 * user, then the countdown polls the bind status until the server knows the mobile.
 */
public class MobileBindFragment extends UserCenterFragment {

	Bundle arguments;
	InputField mobileInput;
	InputField codeInput;
	TextView statusView;
	Button sendCodeButton;

	/**
	 * Static, so one resend cooldown is shared by every fragment instance. Each onCreateView
	 * replaces it with a timer bound to the newest fragment.
	 */
	static CountDownTimer sendCodeTimer;

	/**
	 * Polls the bind status after a sync request.
	 */
	BindStatusPollTimer countdownTimer;

	/**
	 * 0 no mobile bound, 1 bound ("mobile" in the arguments).
	 */
	int state = 0;

	/**
	 * Hears the polling result: what 1 bound, what 2 the server answered -120.
	 */
	Handler handler;

	/**
	 * Handed to the sync BindRequest; the same handler as above.
	 */
	Handler bindCallback;

	/**
	 * Message dialog. dialogState: 0 none, 1 opening, 2 shown.
	 */
	Dialog messageDialog;
	int dialogState = 0;
	boolean showPending;
	TextView messageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		arguments = getArguments();
		View view = inflater.inflate(R.layout.tivic_user_mobile_bind, null);

		// The handler runs on the main looper, so polling results reach the views on the UI
		// thread.
		handler = new MobileBindHandler(this);
		bindCallback = handler;
		// Polls at most one minute, one status request per 10 s tick, then onFinish.
		countdownTimer = new BindStatusPollTimer(60000L, 10000L);
		// A 60 s resend cooldown that ticks every second to update the button label.
		sendCodeTimer = new SendCodeTimer(60000L, 1000L);

		statusView = (TextView) view.findViewById(R.id.tivic_user_mobile_bind_status);
		mobileInput = new InputField((EditText) view.findViewById(R.id.tivic_user_mobile_bind_mobile),
				(ImageView) view.findViewById(R.id.tivic_user_mobile_bind_mobile_clear),
				(ImageView) view.findViewById(R.id.tivic_user_mobile_bind_mobile_alert));
		codeInput = new InputField((EditText) view.findViewById(R.id.tivic_user_mobile_bind_code),
				(ImageView) view.findViewById(R.id.tivic_user_mobile_bind_code_clear),
				(ImageView) view.findViewById(R.id.tivic_user_mobile_bind_code_alert));
		sendCodeButton = (Button) view.findViewById(R.id.tivic_user_mobile_bind_send_code);
		sendCodeButton.setOnClickListener(new MobileSendCodeClickListener(this));
		view.findViewById(R.id.tivic_user_mobile_bind_submit).setOnClickListener(new MobileBindClickListener(this));
		view.findViewById(R.id.tivic_user_mobile_bind_sync).setOnClickListener(new UserSyncClickListener(this));
		view.findViewById(R.id.tivic_user_mobile_bind_back).setOnClickListener(new BackClickListener(this));
		view.findViewById(R.id.tivic_user_mobile_bind_close).setOnClickListener(new ActivityBackClickListener(this));

		String mobile = arguments.getString("mobile");
		// A missing or empty "mobile" counts as unbound.
		updateState(mobile != null && mobile.length() > 0 ? 1 : 0);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Stops the polling so no more requests go out for a view that is gone.
		countdownTimer.cancel();
		super.onDestroyView();
	}

	/**
	 * Shows the bind state in the status line.
	 */
	void updateState(int newState) {
		state = newState;
		if (state == 1) {
			// The label is joined directly to the number; no separator is added here.
			statusView.setText(statusView.getContext().getString(R.string.tivic_user_mobile_bind_bound) + arguments.getString("mobile"));
		} else {
			statusView.setText(R.string.tivic_user_mobile_bind_unbound);
		}
	}

	/**
	 * Request threads call this; the dialog work is posted to the UI thread.
	 */
	@Override
	void showMessage(String message) {
		Activity activity = getActivity();
		// A detached fragment has no activity, and the message is then dropped.
		if (activity != null) {
			activity.runOnUiThread(new ShowMessageRunnable(this, activity, message));
		}
	}

	/**
	 * A titleless dialog whose only content is messageView.
	 */
	void createMessageDialog(Context context) {
		messageDialog = new Dialog(context);
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		messageView = new TextView(context);
		// 20 dp in pixels, e.g. density 2.0 gives 40 px on each side.
		int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
		messageView.setPadding(padding, padding, padding, padding);
		messageDialog.setContentView(messageView);
		// A tap outside closes the dialog and runs DialogDismissListener.
		messageDialog.setCanceledOnTouchOutside(true);
		messageDialog.setOnShowListener(new DialogShowListener(this));
		messageDialog.setOnDismissListener(new DialogDismissListener(this));
	}

	/**
	 * Opens the dialog once; a message that comes while it is opening is marked pending.
	 */
	void showDialogView() {
		// Only state 0 calls show; state 2 does nothing here.
		if (dialogState == 0) {
			dialogState = 1;
			messageDialog.show();
		} else if (dialogState == 1) {
			showPending = true;
		}
	}

	/**
	 * Runs when the dialog has opened with a message pending: the newest text is already in
	 * messageView, so the dialog only counts as shown now.
	 */
	void performPendingAction() {
		dialogState = 2;
	}

	/**
	 * 轮询绑定状态 (polls get_bind_status_lightning with the device udid, the identity the sync
	 * request sent).
	 */
	class BindStatusPollTimer extends CountDownTimer {
		final MobileBindFragment fragment = MobileBindFragment.this;

		BindStatusPollTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The arguments are read on every tick, not once when the timer is built.
			new MobileVerifyRequest(this, arguments.getString("userId"), arguments.getString("loginToken"),
					GalvolinController.getInstance().getSystemInfo().udid).connect();
		}

		@Override
		public void onFinish() {
			// A cancelled timer never reaches onFinish, so this runs only when the minute passes
			// without a handler message.
			if (state != 1) {
				showMessage(GalvolinString.mobile_bind_faild);
			}
		}
	}

	class SendCodeTimer extends CountDownTimer {
		SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Set on every tick, so the button stays disabled for the whole cooldown.
			sendCodeButton.setClickable(false);
			// Whole seconds left, rounded down: 59500 ms shows 59.
			sendCodeButton.setText((new StringBuilder()).append(GalvolinString.reload).append(millisUntilFinished / 1000L)
					.append(GalvolinString.seconds).toString());
		}

		@Override
		public void onFinish() {
			sendCodeButton.setClickable(true);
			// The plain resend text returns and the button takes taps again.
			sendCodeButton.setText(GalvolinString.reload);
		}
	}
}
