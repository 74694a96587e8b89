package com.galvolin.ui.origin;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.RegisterGuestRequest;

/**
 * Registers a guest account and signs in with it; the controller is notified before the screen
 * closes.
 */
class GuestLoginTask extends RegisterGuestRequest{
	final LoginFragment activity;
	
	GuestLoginTask(LoginFragment act){
		activity = act;
	}
	@Override
	protected void onRegisterGuestSuccess(String username, String password, String uid) {
		GalvolinController.getInstance().notifyGuestLoginSuccess(username, password, uid);
		activity.finish(false);
	}
	@Override
	protected void onRegisterGuestFailed(int errorCode, String message) {
		// The error code is dropped; only the message is shown.
		activity.showError(message);
	}
}
