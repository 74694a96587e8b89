package com.galvolin.ui.origin;

import android.view.View;

/**
 * Enter-game button after registering: logs the new account in.
 */
class BindPhoneEnterClickListener implements View.OnClickListener {
	/**
	 * Forwards the click to login(), which tries again with the stored credentials.
	 */
	final BindPhoneFragment owner;

	BindPhoneEnterClickListener(BindPhoneFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.login();
	}
}
