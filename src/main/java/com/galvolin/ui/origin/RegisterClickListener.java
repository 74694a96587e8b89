/*
 * Validates the username registration form in order: username, then password, then the password
 * match. RegisterRequestCallback starts only when all three pass.
 */
package com.galvolin.ui.origin;

import android.view.View;

class RegisterClickListener implements android.view.View.OnClickListener {

	RegisterClickListener(RegisterFragment registerfragment) {
		owner = registerfragment;
	}

	@Override
	public void onClick(View v) {
		String username = owner.usernameField.getText();
		String password = owner.passwordField.getText();
		String confirm = owner.confirmPasswordField.getText();
		// Checks stop at the first failure, so each tap shows an error on one field at most.
		if (!owner.isValidUsername(username)) {
			owner.usernameField.showError();
		} else if (!owner.isValidPassword(password)) {
			owner.passwordField.showError();
		} else if (!owner.isPasswordMatch(password, confirm)) {
			owner.confirmPasswordField.showError();
		} else {
			new RegisterRequestCallback(this, username, password).connect();
		}
	}

	final RegisterFragment owner;

}
