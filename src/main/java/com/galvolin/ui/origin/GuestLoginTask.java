/*
 * Guest registration request bound to a login fragment. On success it reports the new id, token
 * and display name to the controller and closes the fragment with finish(false). On failure it
 * shows the returned message.
 */
package com.galvolin.ui.origin;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.RegisterGuestRequest;

class GuestLoginTask extends RegisterGuestRequest{
	final LoginFragment fragment;
	
	GuestLoginTask(LoginFragment main){
		fragment = main;
	}
	@Override
	protected void onRegisterGuestSuccess(String userId, String loginToken, String displayName) {
		GalvolinController.getInstance().notifyGuestLoginSuccess(userId, loginToken, displayName);
		fragment.finish(false);
	}
	@Override
	protected void onRegisterGuestFailed(int errorCode, String message) {
		fragment.showError(message);
	}
}
