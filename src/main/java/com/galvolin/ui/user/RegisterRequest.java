package com.galvolin.ui.user;

import com.galvolin.network.ExistsUserRequest;
import com.galvolin.utils.GalvolinString;

/**
 * First step of registration: checks the username, then binds the account to the current user.
 */
class RegisterRequest extends ExistsUserRequest {
	final RegisterSubmitClickListener owner;
	private final String mobile;
	private final String password;

	RegisterRequest(RegisterSubmitClickListener listener, String username, String type, String mobile, String password) {
		super(username, type);
		owner = listener;
		this.mobile = mobile;
		this.password = password;
	}

	@Override
	protected void onExistsUserFailed(int i, String s) {
		owner.owner.showMessage(s);
	}

	@Override
	protected void onExistsUserSuccess(String userId, String userName) {
		new AccountUpdateRequest(this, owner.owner.arguments.getString("userId"), mobile, password, owner.owner.arguments.getString("loginToken"))
				.connect();
	}

	@Override
	protected void onUserNotExist() {
		// The not-exist callback reports that the account is taken.
		owner.owner.showMessage(GalvolinString.account_exisit);
	}
}
