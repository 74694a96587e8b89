/*
 * Posted to the main thread when phone registration fails. It turns PhoneRegisterFragment's login
 * button back on so the user can try again.
 */
package com.galvolin.ui.origin;

class ReenablePhoneButtonTask implements Runnable {

	ReenablePhoneButtonTask(PhoneRegisterRequestCallback phoneregisterrequestcallback) {
		owner = phoneregisterrequestcallback;
	}

	@Override
	public void run() {
		owner.owner.owner.loginButton.setClickable(true);
	}

	final PhoneRegisterRequestCallback owner;

}
