/*
 * Sends the account update that RegisterRequest starts and reports the reply on the register
 * fragment, three owner links up. On success the fragment's bundle is overwritten with the new
 * identity and the user center is reopened with that bundle.
 */
package com.galvolin.ui.user;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.BindAccountRequest;
import com.galvolin.utils.GalvolinString;

class AccountUpdateRequest extends BindAccountRequest {
	final RegisterRequest owner;

	AccountUpdateRequest(RegisterRequest request, String userId, String newUsername, String password, String loginToken) {
		super(userId, newUsername, password, loginToken);
		owner = request;
	}

	@Override
	protected void onBindAccountFailed(int errorCode, String errorMessage) {
		owner.owner.owner.showMessage(errorMessage);
	}

	@Override
	protected void onBindAccountSuccess(String userId, String newUsername, String password, String loginToken) {
		owner.owner.owner.showMessage(GalvolinString.account_update_success);
		// device_id is blanked, and the other keys take the values this callback receives.
		owner.owner.owner.arguments.putString("device_id", "");
		owner.owner.owner.arguments.putString("username", newUsername);
		owner.owner.owner.arguments.putString("userId", userId);
		owner.owner.owner.arguments.putString("loginToken", loginToken);
		GalvolinController.getInstance().notifyUserBindSuccess(newUsername);
		((OriginalUserCenterActivity) owner.owner.owner.getActivity()).showUserCenter(owner.owner.owner.arguments);
	}
}
