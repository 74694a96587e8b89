package com.galvolin.ui;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.ExistsUserRequest;
import com.galvolin.utils.GalvolinString;

/**
 * First asks whether the name is taken, and binds only after a success reply.
 */
class UsernameBindCallback extends ExistsUserRequest {

	final BindUserNameSubmitListener parentCallback;
	private final String bindName;
	private final String bindId;
	
	UsernameBindCallback(BindUserNameSubmitListener parentCallback,
			String bindName, String bindId, String username, String password) {
		super(bindName, bindId);
		this.parentCallback = parentCallback;
		// Despite their names, these fields hold the new username and password that are passed on
		// to the bind request.
		this.bindName = username;
		this.bindId = password;
	}

	@Override
	protected void onExistsUserFailed(int statusCode, String reason) {
		GalvolinController.getInstance().showToast(reason);
	}

	@Override
	protected void onExistsUserSuccess(String userId, String token) {
		// Binds using the cached user id and login token rather than the values this lookup
		// returned.
		new UsernameUpdateCallback(this, GalvolinController.getInstance().getUserInfoCache().getUserId(),
				bindName, bindId, GalvolinController.getInstance().getUserInfoCache().getLoginToken())
				.connect();
	}

	@Override
	protected void onUserNotExist() {
		// A "no such user" reply is reported with the account_exisit message.
		GalvolinController.getInstance().showToast(GalvolinString.account_exisit);
	}

}
