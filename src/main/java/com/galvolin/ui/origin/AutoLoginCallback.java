/*
 * Logs in with the mobile and password delivered by RegisterMessageHandler and routes the result
 * by the action code it was given. On success, 1 opens the protocol screen with the credentials
 * and 0 completes the login through the controller; a failure shows the error on the
 * RegisterFragment.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.LoginRequest;

class AutoLoginCallback extends LoginRequest {

	AutoLoginCallback(RegisterMessageHandler registermessagehandler, String mobile, String password, int action) {
		super(mobile, password);
		owner = registermessagehandler;
		status = action;
	}

	@Override
	protected void onLoginFailed(int code, String msg) {
		owner.owner.showError(msg);
	}

	@Override
	protected void onLoginSuccess(String mobile, String username, String password, String uid, String displayName,
			String loginToken) {
		Bundle b = new Bundle();
		b.putString("username", mobile);
		b.putString("password", password);
		// The mobile goes under "username" as well, so the next screen receives the login name in
		// both keys.
		b.putString("mobile", mobile);
		b.putString("userId", uid);
		b.putString("loginToken", loginToken);
		// Any action other than 0 or 1 does nothing after a successful login. Action 1 leaves the
		// loading state unchanged.
		if (status == 1) {
			((OriginalLoginActivity) owner.owner.getActivity()).showProtocolFragment(b);
		}
		if (status == 0) {
			GalvolinController.getInstance().notifyNormalLoginSuccess(mobile, username, password, uid, displayName,
					loginToken);
			owner.owner.setLoading(false);
		}
	}

	final RegisterMessageHandler owner;
	private final int status;

}
