/*
 * Makes the register screen's return button act like back, calling RegisterFragment.onRetry to go
 * to the initial screen.
 */
package com.galvolin.ui.origin;

import android.view.View;

class ReturnClickListener implements android.view.View.OnClickListener {

	ReturnClickListener(RegisterFragment registerfragment) {
		owner = registerfragment;
	}

	@Override
	public void onClick(View v) {
		owner.onRetry();
	}

	final RegisterFragment owner;

}
