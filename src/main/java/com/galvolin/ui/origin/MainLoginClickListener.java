package com.galvolin.ui.origin;

import android.view.View;

/**
 * Sends the mobile login button click to attemptLogin.
 */
class MainLoginClickListener implements View.OnClickListener {
	/**
	 * Validation and sending both happen in attemptLogin; this only forwards the click.
	 */
	final MainLoginFragment owner;

	MainLoginClickListener(MainLoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.attemptLogin();
	}
}
