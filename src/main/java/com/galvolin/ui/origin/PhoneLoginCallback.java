/*
 * Signs in with the mobile and password returned by a successful phone registration. Success
 * reports the login to the controller, posts ReenableLoginButtonTask to the main thread and ends
 * the loading state. Failure posts ReenableLoginButtonOnFailureTask and shows the error.
 */
package com.galvolin.ui.origin;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.LoginRequest;

class PhoneLoginCallback extends LoginRequest {

	PhoneLoginCallback(PhoneRegisterRequestCallback phoneregisterrequestcallback, String username, String password) {
		super(username, password);
		owner = phoneregisterrequestcallback;
	}

	@Override
	protected void onLoginFailed(int code, String msg) {
		GalvolinController.getInstance().post2MainThread(new ReenableLoginButtonOnFailureTask(this));
		// owner.owner.owner walks from the registration request to the click listener and then to
		// PhoneRegisterFragment.
		owner.owner.owner.showError(msg);
	}

	@Override
	protected void onLoginSuccess(String mobile, String username, String password, String uid, String displayName,
			String loginToken) {
		GalvolinController.getInstance().notifyNormalLoginSuccess(mobile, username, password, uid, displayName,
				loginToken);
		GalvolinController.getInstance().post2MainThread(new ReenableLoginButtonTask(this));
		owner.owner.owner.setLoading(false);
	}

	final PhoneRegisterRequestCallback owner;

}
