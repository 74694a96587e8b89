package com.galvolin.ui.origin;

/**
 * Re-enables the phone screen's login button after a failed login; posted to the main thread.
 */
class ReenableLoginButtonOnFailureTask implements Runnable {

	ReenableLoginButtonOnFailureTask(PhoneLoginCallback phonelogincallback) {
		owner = phonelogincallback;
	}

	@Override
	public void run() {
		// Reaches the button through three owner links, none of which may be null.
		owner.owner.owner.owner.loginButton.setClickable(true);
	}

	final PhoneLoginCallback owner;

}
