/*
 * Builds a password-change call with the user id, username and login token, and hands every input
 * to ModifyPasswordResponse so the success callback can return them.
 */
package com.galvolin.network;

import com.galvolin.utils.Md5Util;
import com.galvolin.utils.GalvolinString;

public abstract class ModifyPasswordRequest extends GalvolinRequest {
	public ModifyPasswordRequest(String userId, String username, String loginToken, String oriPassword, String newPassword) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/pwd_modify");
		addParam("user_id", userId);
		addParam("username", username);
		addParam("login_token", loginToken);
		// Only the original password is sent as an Md5Util digest; the new one is passed as given.
		addParam("ori_password", Md5Util.encrypt(oriPassword));
		addParam("new_password", newPassword);
		loadingMessage = GalvolinString.network_loading_login;
		setResponse(new ModifyPasswordResponse(this, userId, username, loginToken, oriPassword, newPassword));
	}
	protected abstract void onModifyPasswordSuccess(String userId, String username, String loginToken, String oriPassword, String newPassword);
	protected abstract void onModifyPasswordFailed(int errorCode, String errorMessage);
}
