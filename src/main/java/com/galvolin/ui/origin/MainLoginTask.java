package com.galvolin.ui.origin;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.LoginRequest;

/**
 * Mobile and password login; as NormalLoginTask, the controller hears the result before the window
 * closes.
 */
class MainLoginTask extends LoginRequest {
	final MainLoginFragment owner;

	MainLoginTask(MainLoginFragment owner, String mobile, String password) {
		super(mobile, password);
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
