/*
 * Runs a username existence check before the account update. A success reply starts an
 * AccountUpdateRequest with the new name and password given at construction, and the other two
 * outcomes show a message on the register fragment.
 */
package com.galvolin.ui.user;

import com.galvolin.network.ExistsUserRequest;
import com.galvolin.utils.GalvolinString;

class RegisterRequest extends ExistsUserRequest {
	final RegisterSubmitClickListener owner;
	private final String newUsername;
	private final String password;

	RegisterRequest(RegisterSubmitClickListener listener, String username, String mobile, String newUsername, String password) {
		super(username, mobile);
		owner = listener;
		this.newUsername = newUsername;
		this.password = password;
	}

	@Override
	protected void onExistsUserFailed(int errorCode, String errorMessage) {
		owner.owner.showMessage(errorMessage);
	}

	@Override
	protected void onExistsUserSuccess(String username, String mobile) {
		// userId and loginToken are read from the fragment's bundle when the reply arrives.
		new AccountUpdateRequest(this, owner.owner.arguments.getString("userId"), newUsername, password, owner.owner.arguments.getString("loginToken"))
				.connect();
	}

	@Override
	protected void onUserNotExist() {
		owner.owner.showMessage(GalvolinString.account_exisit);
	}
}
