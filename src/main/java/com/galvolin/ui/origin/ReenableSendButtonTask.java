package com.galvolin.ui.origin;

/**
 * Despite its name, this re-enables loginButton.
 */
class ReenableSendButtonTask implements Runnable {

	ReenableSendButtonTask(PhoneLoginCallback phonelogincallback) {
		owner = phonelogincallback;
	}

	@Override
	public void run() {
		owner.owner.owner.owner.loginButton.setClickable(true);
	}

	final PhoneLoginCallback owner;

}
