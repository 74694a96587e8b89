package com.galvolin.ui;

import android.view.View;

class BindUserNameSubmitListener implements View.OnClickListener {

	final BindUserName activity;
	
	BindUserNameSubmitListener(BindUserName activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// All inputs are trimmed before validation, so spaces at either end are never sent.
		String bindName = activity.usernameField.getText().trim();
		String password = activity.passwordField.getText().trim();
		String repeatPassword = activity.repeatPasswordField.getText().trim();
		// Stops at the first failing check and flags only that field.
		if (!activity.validateUsername(bindName)) {
			activity.usernameField.showError();
			return;
		}
		if (!activity.validatePassword(password)) {
			activity.passwordField.showError();
			return;
		}
		if (!activity.validatePasswords(password, repeatPassword)) {
			activity.repeatPasswordField.showError();
			return;
		}
		
		// The name is given both as the lookup name and as the username to bind; "0" is the lookup
		// mobile.
		new UsernameBindCallback(this, bindName, "0", bindName, password).connect();
	}
	
}
