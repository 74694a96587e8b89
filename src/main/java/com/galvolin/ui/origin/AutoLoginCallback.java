package com.galvolin.ui.origin;

import android.os.Bundle;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.LoginRequest;

/**
 * Logs in with credentials found by SMS lookup. The action value selects what happens next.
 */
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
	protected void onLoginSuccess(String username, String bbsUsername, String password, String uid, String cookie,
			String loginToken) {
		Bundle b = new Bundle();
		b.putString("username", username);
		b.putString("password", password);
		// The username is stored again as mobile, so the next screen receives the login name in
		// both keys.
		b.putString("mobile", username);
		b.putString("userId", uid);
		b.putString("loginToken", loginToken);
		// Status 1 goes on to the protocol screen. Status 0 completes the login directly. Any
		// other value does nothing after success.
		if (status == 1) {
			((OriginalLoginActivity) owner.owner.getActivity()).showProtocolFragment(b);
		}
		if (status == 0) {
			GalvolinController.getInstance().notifyNormalLoginSuccess(username, bbsUsername, password, uid, cookie,
					loginToken);
			owner.owner.setLoading(false);
		}
	}

	final RegisterMessageHandler owner;
	private final int status;

}
