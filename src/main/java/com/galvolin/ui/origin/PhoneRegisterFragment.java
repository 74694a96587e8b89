/*
 * Screen for registering by phone number and SMS code. onCreateView wires the send-code button to
 * SendSmsClickListener, which starts the shared 60 s cooldown and requests a code. The login
 * button goes to PhoneRegisterClickListener, which validates and registers, and a link switches to
 * the username registration screen. The inner timer drives the send-code button's label and
 * clickability during the cooldown.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvolin.ui.views.InputField;
import com.galvolin.utils.R;
import com.galvolin.utils.GalvolinString;

public class PhoneRegisterFragment extends BaseFragment {

	@Override
	protected String getTitle() {
		return GalvolinString.title_phoen_register;
	}

	@Override
	protected void onViewReady() {
		// Empties the three inputs when BaseFragment reports the view ready, so earlier entries do
		// not carry over.
		codeField.setText("");
		phoneField.setText("");
		newPasswordField.setText("");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
		// 60 s cooldown with 1 s ticks for the resend button; the timer of an earlier view stops here.
		if (smsTimer != null) {
			smsTimer.cancel();
		}
		smsTimer = new SmsCountDownTimer(60000L, 1000L);
		rootView = inflater.inflate(R.layout.tivic_fragment_register_phone, null);
		sendCodeButton = (Button) rootView.findViewById(R.id.gg_phone_validate);
		codeField = (EditText) rootView.findViewById(R.id.gg_verify_phone);
		phoneField = (EditText) rootView.findViewById(R.id.gg_user_bind_tel);
		newPasswordField = (EditText) rootView.findViewById(R.id.gg_phone_login_modify);
		loginButton = (Button) rootView.findViewById(R.id.gg_phone_login);
		// phoneValidator and codeValidator wrap the same EditTexts as phoneField and codeField, so
		// the text that is validated and the text that is sent come from one widget.
		phoneValidator = new InputField((EditText) rootView.findViewById(R.id.gg_user_bind_tel),
				(ImageView) rootView.findViewById(R.id.tivic_user_bind_clear),
				(ImageView) rootView.findViewById(R.id.tivic_user_bind_alert));
		codeValidator = new InputField((EditText) rootView.findViewById(R.id.gg_verify_phone),
				(ImageView) rootView.findViewById(R.id.tivic_user_verify_num_clear),
				(ImageView) rootView.findViewById(R.id.tivic_user_verify_num_alert));
		sendCodeButton.setOnClickListener(new SendSmsClickListener(this));
		loginButton.setOnClickListener(new PhoneRegisterClickListener(this));
		View registerLink = rootView.findViewById(R.id.gg_phone_other_login);
		registerLink.setOnClickListener(new ShowRegisterClickListener(this));
		return rootView;
	}

	/**
	 * Back from this screen returns to the initial login screen.
	 */
	@Override
	protected void onRetry() {
		((OriginalLoginActivity) getActivity()).showInitialFragment();
	}

	protected View rootView;
	protected EditText phoneField;
	protected EditText codeField;
	protected EditText newPasswordField;
	protected Button loginButton;
	protected Button sendCodeButton;
	/**
	 * Static, so one cooldown is shared by all instances. Each onCreateView cancels it and replaces
	 * it with a timer bound to the newest fragment.
	 */
	static SmsCountDownTimer smsTimer;
	InputField phoneValidator;
	InputField codeValidator;

	/**
	 * Inner, not static, so each timer updates the sendCodeButton of the fragment that built it.
	 */
	class SmsCountDownTimer extends CountDownTimer {
		@Override
		public void onFinish() {
			// At the end the button takes taps again and shows the plain reload label; the text
			// colour set in onTick stays.
			sendCodeButton.setClickable(true);
			sendCodeButton.setBackgroundResource(R.drawable.gg_validate_btn_touch_background);
			sendCodeButton.setText(GalvolinString.reload);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button unclickable and shows the remaining whole seconds. With
			// 59 990 ms left it shows 59, since the division truncates.
			sendCodeButton.setClickable(false);
			sendCodeButton.setBackgroundResource(R.color.tivic_btn_validate_backgroung);
			sendCodeButton.setText((new StringBuilder()).append(GalvolinString.reload).append(millisUntilFinished / 1000L)
					.append(GalvolinString.seconds).toString());
			sendCodeButton.setTextColor(sendCodeButton.getResources().getColor(R.color.tivic_btn_phone_validate_backgroung_text));
		}

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
	}

}
