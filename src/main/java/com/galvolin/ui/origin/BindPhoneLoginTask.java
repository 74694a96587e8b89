package com.galvolin.ui.origin;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.LoginRequest;

/**
 * Logs in the account just registered, then closes the login window.
 */
class BindPhoneLoginTask extends LoginRequest {
	final BindPhoneFragment owner;

	BindPhoneLoginTask(BindPhoneFragment owner, String username, String password) {
		super(username, password);
		this.owner = owner;
	}

	@Override
	protected void onLoginSuccess(String username, String mobile, String password, String userId,
			String displayName, String loginToken) {
		GalvolinController.getInstance().notifyNormalLoginSuccess(username, mobile, password, userId, displayName,
				loginToken);
		owner.finish(false);
	}

	@Override
	protected void onLoginFailed(int errorCode, String errorMessage) {
		owner.showError(errorMessage);
	}
}
