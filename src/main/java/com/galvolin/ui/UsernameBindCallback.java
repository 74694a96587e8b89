/*
 * Username lookup started by BindUserNameSubmitListener. A failure toasts the server's reason, and
 * onUserNotExist toasts account_exisit. Only onExistsUserSuccess goes on: it starts
 * UsernameUpdateCallback with the cached user id and login token plus the entered username and
 * password.
 */
package com.galvolin.ui;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.ExistsUserRequest;
import com.galvolin.utils.GalvolinString;

class UsernameBindCallback extends ExistsUserRequest {

	final BindUserNameSubmitListener parentCallback;
	private final String newUsername;
	private final String password;
	
	UsernameBindCallback(BindUserNameSubmitListener parentCallback,
			String bindName, String mobile, String username, String password) {
		// The lookup sends the name and the mobile value passed in, which the submit listener
		// gives as 0.
		super(bindName, mobile);
		this.parentCallback = parentCallback;
		this.newUsername = username;
		this.password = password;
	}

	@Override
	protected void onExistsUserFailed(int statusCode, String reason) {
		GalvolinController.getInstance().showToast(reason);
	}

	@Override
	protected void onExistsUserSuccess(String username, String mobile) {
		new UsernameUpdateCallback(this, GalvolinController.getInstance().getUserInfoCache().getUserId(),
				newUsername, password, GalvolinController.getInstance().getUserInfoCache().getLoginToken())
				.connect();
	}

	@Override
	protected void onUserNotExist() {
		GalvolinController.getInstance().showToast(GalvolinString.account_exisit);
	}

}
