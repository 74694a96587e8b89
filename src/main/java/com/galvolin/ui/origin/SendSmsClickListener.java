/*
 * Checks the phone number and, if it is valid, restarts the shared cooldown from a full 60 s and
 * requests an SMS code.
 */
package com.galvolin.ui.origin;

import android.view.View;

class SendSmsClickListener implements android.view.View.OnClickListener {

	SendSmsClickListener(PhoneRegisterFragment phoneregisterfragment) {
		owner = phoneregisterfragment;
	}

	@Override
	public void onClick(View v) {
		if (!owner.isValidMobile(owner.phoneValidator.getText())) {
			owner.phoneValidator.showError();
		} else {
			// Cancelling before start makes a countdown that is still running begin again from the
			// full time.
			PhoneRegisterFragment.smsTimer.cancel();
			PhoneRegisterFragment.smsTimer.start();
			new SendSmsRequestCallback(this, owner.phoneValidator.getText()).connect();
		}
	}

	final PhoneRegisterFragment owner;

}
