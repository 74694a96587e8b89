/*
 * Click handler that returns from the register fragment to the user center with the fragment's
 * argument bundle.
 */
package com.galvolin.ui.user;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
	final RegularRegisterFragment owner;

	RegisterBackClickListener(RegularRegisterFragment regularregisterfragment) {
		super();
		owner = regularregisterfragment;
	}

	@Override
	public void onClick(View v) {
		owner.navigateBack();
	}
}
