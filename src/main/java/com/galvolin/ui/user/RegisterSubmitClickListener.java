/*
 * Validates the register form in order (username, password, then the repeated password) and marks
 * only the first failing field. When all pass, it starts the existence check that leads to the
 * account update.
 */
package com.galvolin.ui.user;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
	final RegularRegisterFragment owner;

	RegisterSubmitClickListener(RegularRegisterFragment regularregisterfragment) {
		super();
		owner = regularregisterfragment;
	}

	@Override
	public void onClick(View v) {
		// All three values are trimmed first, so leading or trailing spaces are not part of the
		// password.
		String username = owner.usernameField.getText().trim();
		String password = owner.passwordField.getText().trim();
		String reppassword = owner.repeatPasswordField.getText().trim();
		if (!owner.isValidUsername(username)) {
			owner.usernameField.showError();
		} else if (!owner.isValidPassword(password)) {
			owner.passwordField.showError();
		} else if (!owner.isPasswordMatching(password, reppassword)) {
			owner.repeatPasswordField.showError();
		} else {
			// The username is also passed as the new account name, with mobile "0".
			new RegisterRequest(this, username, "0", username, password).connect();
		}
	}
}
