/*
 * Handles the phone registration button. It checks the phone number, then the code, and marks the
 * first one that fails. Only when both pass does it disable the button and start the registration
 * request.
 */
package com.galvolin.ui.origin;

import android.view.View;

class PhoneRegisterClickListener implements android.view.View.OnClickListener {

	PhoneRegisterClickListener(PhoneRegisterFragment phoneregisterfragment) {
		owner = phoneregisterfragment;
	}

	@Override
	public void onClick(View v) {
		if (!owner.isValidMobile(owner.phoneValidator.getText().trim())) {
			owner.phoneValidator.showError();
		} else if (!owner.isValidCode(owner.codeValidator.getText().trim())) {
			owner.codeValidator.showError();
		} else {
			// The button stays disabled until a result arrives, so repeated taps do not send more
			// requests. ReenablePhoneButtonTask or ReenableLoginButtonTask turn it back on.
			owner.loginButton.setClickable(false);
			// The request sends the trimmed phone and code that passed validation.
			new PhoneRegisterRequestCallback(this, owner.phoneField.getText().toString().trim(), owner.codeField
					.getText().toString().trim(), owner.newPasswordField.getText().toString()).connect();
		}
	}

	final PhoneRegisterFragment owner;

}
