package com.galvolin.ui.user;

import android.view.View;

import com.galvolin.utils.VerifyUtil;

/**
 * Validates the email and the login password, showing the first failing field's error, then
 * binds the email to the account.
 */
class BindEmailClickListener implements View.OnClickListener {
	final BindEmailFragment owner;

	BindEmailClickListener(BindEmailFragment bindEmailFragment) {
		super();
		owner = bindEmailFragment;
	}

	@Override
	public void onClick(View v) {
		String email = owner.emailInputView.getText().trim();
		String password = owner.passwordInputView.getText().trim();
		String emailMessage = VerifyUtil.validateEmail(email);
		// The email is checked first; its message is shown here, while isValidPassword shows its
		// own.
		if (emailMessage != null) {
			owner.showMessage(emailMessage);
			owner.emailInputView.showError();
		} else if (!owner.isValidPassword(password)) {
			owner.passwordInputView.showError();
		} else {
			// The ids and token come from the arguments; a missing key passes null.
			new BindEmailSubmitRequest(this, owner.arguments.getString("userId"), owner.arguments.getString("username"), password,
					owner.arguments.getString("loginToken"), email).connect();
		}
	}
}
