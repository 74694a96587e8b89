package com.galvolin.ui.origin;

import android.view.View;

/**
 * Sends the guest button click to guestLogin.
 */
class GuestLoginClickListener implements View.OnClickListener{
	final LoginFragment mainActivity;
	GuestLoginClickListener(LoginFragment main) {
		mainActivity = main;
	}

	@Override
	public void onClick(View v) {
		mainActivity.guestLogin();
	}
}
