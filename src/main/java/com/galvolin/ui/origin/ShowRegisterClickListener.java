/*
 * Switches from the phone registration screen to the username registration screen through the
 * hosting OriginalLoginActivity.
 */
package com.galvolin.ui.origin;

import android.view.View;

class ShowRegisterClickListener implements android.view.View.OnClickListener {

	ShowRegisterClickListener(PhoneRegisterFragment phoneregisterfragment) {
		owner = phoneregisterfragment;
	}

	@Override
	public void onClick(View v) {
		((OriginalLoginActivity) owner.getActivity()).showRegisterFragment();
	}

	final PhoneRegisterFragment owner;

}
