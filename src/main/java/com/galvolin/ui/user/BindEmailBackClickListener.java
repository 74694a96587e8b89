/*
 * Click handler that delegates to the owning fragment's navigateBack, so the back behaviour is
 * defined in one place.
 */
package com.galvolin.ui.user;

import android.view.View;

/**
 * Back button of the bind-email screen.
 */
class BindEmailBackClickListener implements View.OnClickListener {
	final BindEmailFragment owner;

	BindEmailBackClickListener(BindEmailFragment bindEmailFragment) {
		super();
		owner = bindEmailFragment;
	}

	@Override
	public void onClick(View v) {
		owner.navigateBack();
	}
}
