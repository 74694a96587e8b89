/*
 * Registers a phone account with mobile, code and password. Success logs straight in through
 * PhoneLoginCallback, using the mobile and password the server returned. Failure re-enables the
 * login button on the main thread and shows the error.
 */
package com.galvolin.ui.origin;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.RegisterMobileRequest;

class PhoneRegisterRequestCallback extends RegisterMobileRequest {

	PhoneRegisterRequestCallback(PhoneRegisterClickListener phoneregisterclicklistener, String mobile, String code, String password) {
		super(mobile, code, password);
		owner = phoneregisterclicklistener;
	}

	@Override
	protected void onRegisterMobileFailed(int code, String msg) {
		GalvolinController.getInstance().post2MainThread(new ReenablePhoneButtonTask(this));
		owner.owner.showError(msg);
	}

	@Override
	protected void onRegisterMobileSuccess(String userId, String displayName, String mobile, String password) {
		// The login button stays disabled until this login finishes.
		new PhoneLoginCallback(this, mobile, password).connect();
	}

	final PhoneRegisterClickListener owner;

}
