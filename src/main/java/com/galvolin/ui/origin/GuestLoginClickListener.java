/*
 * Click listener that starts a guest login on the given login fragment.
 */
package com.galvolin.ui.origin;

import android.view.View;

class GuestLoginClickListener implements View.OnClickListener{
	final LoginFragment fragment;
	GuestLoginClickListener(LoginFragment main) {
		fragment = main;
	}

	@Override
	public void onClick(View v) {
		fragment.guestLogin();
	}
}
