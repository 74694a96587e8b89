/*
 * Requests a verification code for the entered mobile number once the number passes validation.
 */
package com.galvolin.ui.user;

import android.view.View;

class MobileSendCodeClickListener implements View.OnClickListener {
	final MobileBindFragment owner;

	MobileSendCodeClickListener(MobileBindFragment mobileBindFragment) {
		super();
		owner = mobileBindFragment;
	}

	@Override
	public void onClick(View arg0) {
		if (!owner.isValidMobile(owner.mobileInput.getText())) {
			owner.mobileInput.showError();
		} else {
			// The timer is static on the fragment class and starts before the request is sent.
			MobileBindFragment.sendCodeTimer.start();
			new MobileSendCodeRequest(this, owner.mobileInput.getText()).connect();
		}
	}

}
