/*
 * Click listener that starts a username/password login attempt on the given fragment.
 */
package com.galvolin.ui.origin;

import android.view.View;

class LoginClickListener implements View.OnClickListener{
	final LoginFragment fragment;
	LoginClickListener(LoginFragment main) {
		fragment = main;
	}

	@Override
	public void onClick(View v) {
		fragment.attemptLogin();
	}
}
