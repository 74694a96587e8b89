package com.galvolin.ui.user;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.UserInfoCache;
import com.galvolin.network.ModifyPasswordRequest;
import com.galvolin.utils.GalvolinString;

/**
 * Changes the password; a failure (e.g. a wrong old password) shows the server's message.
 */
class PasswordModifyRequest extends ModifyPasswordRequest {
	/**
	 * owner.owner is the PasswordFragment whose arguments are updated.
	 */
	final PasswordSubmitClickListener owner;

	PasswordModifyRequest(PasswordSubmitClickListener listener, String userId, String username, String loginToken,
			String oriPassword, String newPassword) {
		super(userId, username, loginToken, oriPassword, newPassword);
		owner = listener;
	}

	@Override
	protected void onModifyPasswordFailed(int errorCode, String errorMessage) {
		// Only the message text reaches the user; errorCode is not used.
		owner.owner.showMessage(errorMessage);
	}

	@Override
	protected void onModifyPasswordSuccess(String userId, String username, String loginToken, String oriPassword,
			String newPassword) {
		// As the new "psd", a password screen built later prefills the current password.
		owner.owner.arguments.putString("psd", newPassword);
		// The saved login of this user keeps working with the new password.
		UserInfoCache cache = GalvolinController.getInstance().getUserInfoCache();
		// Only a cached account with this userId is updated; a null userId changes nothing.
		if (userId != null && userId.equals(cache.getUserId())) {
			cache.setPassword(newPassword);
		}
		owner.owner.showMessage(GalvolinString.account_pwd_set_success);
	}
}
