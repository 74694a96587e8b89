/*
 * Login screen for a mobile number and password. onCreateView wraps each edit text with its clear
 * and alert icons in an InputField and routes the button to attemptLogin. attemptLogin checks the
 * trimmed mobile, then the password, through BaseFragment's validators; the first failure shows
 * its message and marks its field. Only a pass on both starts a NormalLoginTask owned by this
 * fragment.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvolin.ui.views.InputField;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.R;

/**
 * Shown by the forget-password button: login with the bound mobile number and its password.
 */
public class MainLoginFragment extends BaseFragment {

	InputField mobileField;
	InputField passwordField;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
		// Inflated without a parent, so the root's layout parameters from the XML are not applied.
		View v = inflater.inflate(R.layout.tivic_fragment_main_login, null);
		mobileField = new InputField((EditText) v.findViewById(R.id.tivic_main_login_mobile_edittext),
				(ImageView) v.findViewById(R.id.tivic_main_login_mobile_clear),
				(ImageView) v.findViewById(R.id.tivic_main_login_mobile_alert));
		passwordField = new InputField((EditText) v.findViewById(R.id.tivic_main_login_password_edittext),
				(ImageView) v.findViewById(R.id.tivic_main_login_password_clear),
				(ImageView) v.findViewById(R.id.tivic_main_login_password_alert));
		v.findViewById(R.id.tivic_main_login_btn).setOnClickListener(new MainLoginClickListener(this));
		return v;
	}

	/**
	 * Mobile first, then password; the request is sent only when both pass.
	 */
	final void attemptLogin() {
		// Both values are trimmed, so surrounding spaces neither fail validation nor reach the
		// server.
		String mobile = mobileField.getText().trim();
		String password = passwordField.getText().trim();
		if (!isValidMobile(mobile)) {
			mobileField.showError();
			return;
		}
		if (!isValidPassword(password)) {
			passwordField.showError();
			return;
		}
		// The mobile number goes where BindPhoneFragment passes a username.
		new NormalLoginTask(this, mobile, password).connect();
	}

	@Override
	protected String getTitle() {
		return GalvolinString.title_login_main;
	}

	@Override
	protected void onRetry() {
		((OriginalLoginActivity) getActivity()).showInitialFragment();
	}
}
