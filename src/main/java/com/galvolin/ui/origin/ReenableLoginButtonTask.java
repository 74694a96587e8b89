/*
 * Posted to the main thread after a successful phone login. It makes PhoneRegisterFragment's login
 * button clickable again, reaching it through four owner links.
 */
package com.galvolin.ui.origin;

class ReenableLoginButtonTask implements Runnable {

	ReenableLoginButtonTask(PhoneLoginCallback phonelogincallback) {
		owner = phonelogincallback;
	}

	@Override
	public void run() {
		owner.owner.owner.owner.loginButton.setClickable(true);
	}

	final PhoneLoginCallback owner;

}
