/*
 * Bind request that sets the new username and password on the cached account. A failure toasts the
 * server's reason; a success toasts, tells the controller the bound username and closes
 * BindUserName.
 */
package com.galvolin.ui;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.BindAccountRequest;
import com.galvolin.utils.GalvolinString;

class UsernameUpdateCallback extends BindAccountRequest {

	final UsernameBindCallback parentCallback;
	
	UsernameUpdateCallback(UsernameBindCallback parentCallback,
			String fastLoginUserId, String newUsername, String password,
			String fastLoginUserToken) {
		super(fastLoginUserId, newUsername, password, fastLoginUserToken);
		this.parentCallback = parentCallback;
	}

	@Override
	protected void onBindAccountFailed(int statusCode, String reason) {
		GalvolinController.getInstance().showToast(reason);
	}

	@Override
	protected void onBindAccountSuccess(String userId, String username,
			String password, String loginToken) {
		
		GalvolinController.getInstance().showToast(GalvolinString.account_update_success);
		GalvolinController.getInstance().notifyUserBindSuccess(username);
		
		// The activity is two hops back: UsernameBindCallback holds the submit listener, which
		// holds the activity.
		parentCallback.parentCallback.activity.finish();
	}

}
