/*
 * Screen for registering with a username and password. The register button validates the form and
 * calls RegisterRequestCallback; the protocol and show-password rows feed ProtocolCheckListener
 * and PasswordVisibilityListener. A second path polls on a timer: RegisterCountDownTimer sends
 * SmsCodeCallback requests, a success arrives as message 1 on messageHandler, and
 * RegisterMessageHandler cancels the timer and logs in automatically. state and progressDialog are
 * shared with DismissProgressTask through resumeState.
 */
package com.galvolin.ui.origin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvolin.engine.manager.impl.LoginActivityManager;
import com.galvolin.ui.views.CheckableRow;
import com.galvolin.ui.views.InputField;
import com.galvolin.utils.R;
import com.galvolin.utils.GalvolinString;

public class RegisterFragment extends BaseFragment {

	@Override
	protected String getTitle() {
		return GalvolinString.title_register;
	}

	@Override
	protected void onViewReady() {
		usernameField.setText("");
		passwordField.setText("");
		confirmPasswordField.setText("");
		super.onViewReady();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
		// mainHandler is set only here, so post and the dismiss path of resumeState need the view
		// to be created first.
		mainHandler = new Handler(Looper.getMainLooper());
		manager = new LoginActivityManager();
		loadingMessage = GalvolinString.network_loading_loading;
		View v = inflater.inflate(R.layout.tivic_fragment_register, null);
		telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		// Ticks about every 10 s across 30 s. Unless a result cancels it first, onFinish reports
		// that registration failed.
		countDownTimer = new RegisterCountDownTimer(30000L, 10000L);
		registerButton = (Button) v.findViewById(R.id.register_register_btn);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		View returnButton = v.findViewById(R.id.register_return_btn);
		returnButton.setOnClickListener(new ReturnClickListener(this));
		usernameField = new InputField((EditText) v.findViewById(R.id.register_username_edittext),
				(ImageView) v.findViewById(R.id.register_username_clear),
				(ImageView) v.findViewById(R.id.register_username_alert));
		passwordField = new InputField((EditText) v.findViewById(R.id.register_password_edittext),
				(ImageView) v.findViewById(R.id.register_password_clear),
				(ImageView) v.findViewById(R.id.register_password_alert));
		confirmPasswordField = new InputField((EditText) v.findViewById(R.id.confirm_register_password_edittext),
				(ImageView) v.findViewById(R.id.confirm_register_password_clear),
				(ImageView) v.findViewById(R.id.confirm_register_password_alert));
		protocolCheckbox = new CheckableRow(v.findViewById(R.id.register_show_protocol_layout),
				(ImageView) v.findViewById(R.id.register_show_protocol_checkbox));
		// Checked before the listener is attached, so ProtocolCheckListener does not see this
		// initial value.
		protocolCheckbox.setChecked(true);
		protocolCheckbox.setOnCheckedChangeListener(new ProtocolCheckListener(this));
		View protocolText = v.findViewById(R.id.tivic_register_show_protocol_text);
		protocolText.setOnClickListener(new ShowProtocolClickListener(this));
		showPasswordToggle = new CheckableRow(v.findViewById(R.id.register_show_password_layout),
				(ImageView) v.findViewById(R.id.register_show_password_checkbox));
		showPasswordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		return v;
	}

	@Override
	protected void onRetry() {
		((OriginalLoginActivity) getActivity()).showInitialFragment();
	}

	public void post(Runnable r) {
		mainHandler.post(r);
	}

	/**
	 * State 1 only marks a refresh as pending, state 2 closes the progress dialog on the main
	 * thread, and other values do nothing.
	 */
	public void resumeState() {
		switch (state) {
		case 1:
			pendingRefresh = true;
			break;
		case 2:
			dismissProgressDialog();
			break;
		default:
			break;
		}
	}

	private void dismissProgressDialog() {
		post(new DismissProgressTask(this));
	}

	protected String loadingMessage;
	private Handler mainHandler;
	private LoginActivityManager manager;
	int state = 0;
	InputField usernameField;
	InputField passwordField;
	InputField confirmPasswordField;
	private TelephonyManager telephonyManager;
	private String mobile;
	/**
	 * Built by the no-argument Handler constructor during field setup, so it delivers on the
	 * thread that constructs the fragment. That is the main thread when
	 * OriginalLoginActivity.onCreate builds it.
	 */
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new RegisterMessageHandler(this);
	RegisterCountDownTimer countDownTimer;
	private CheckableRow showPasswordToggle;
	private CheckableRow protocolCheckbox;
	Dialog progressDialog;
	Button registerButton;

	class RegisterCountDownTimer extends CountDownTimer {
		/**
		 * Lets SmsCodeCallback reach the fragment from the timer.
		 */
		final RegisterFragment registerFragment = RegisterFragment.this;

		@Override
		public void onFinish() {
			showError(GalvolinString.register_faild);
			resumeState();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick starts a fresh request with the fragment's mobile; a success stops the
			// timer through messageHandler.
			new SmsCodeCallback(this, mobile).connect();
		}

		public RegisterCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
	}

	private boolean pendingRefresh;

}
