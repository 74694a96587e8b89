/*
 * Username/password login request tied to a fragment. The superclass receives the credentials. On
 * success every returned field is passed to the controller before the fragment closes with
 * finish(false); on failure the error message is shown.
 */
package com.galvolin.ui.origin;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.LoginRequest;

class NormalLoginTask extends LoginRequest{
	final BaseFragment fragment;
	NormalLoginTask(BaseFragment main, String username, String password) {
		super(username, password);
		this.fragment = main;
	}

	@Override
	protected void onLoginSuccess(String mobile, String username, String password, String uid, String displayName, String loginToken) {
		GalvolinController.getInstance().notifyNormalLoginSuccess(mobile, username, password, uid, displayName, loginToken);
		fragment.finish(false);
	}

	@Override
	protected void onLoginFailed(int errorCode, String errorMessage) {
		fragment.showError(errorMessage);
	}
}
