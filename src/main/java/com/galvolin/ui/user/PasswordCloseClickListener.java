package com.galvolin.ui.user;

import android.view.View;

/**
 * Close button of the password screen; exits the user center.
 */
class PasswordCloseClickListener implements View.OnClickListener {
	final PasswordFragment owner;

	PasswordCloseClickListener(PasswordFragment passwordFragment) {
		super();
		owner = passwordFragment;
	}

	/**
	 * The host activity must be an OriginalUserCenterActivity, or the cast throws.
	 */
	@Override
	public void onClick(View v) {
		((OriginalUserCenterActivity) owner.getActivity()).exitActivity();
	}
}
