package com.galvolin.ui.origin;

import android.view.View;

/**
 * Sends the login button click to attemptLogin.
 */
class LoginClickListener implements View.OnClickListener{
	final LoginFragment act;
	LoginClickListener(LoginFragment a) {
		act = a;
	}

	@Override
	public void onClick(View v) {
		act.attemptLogin();
	}
}
