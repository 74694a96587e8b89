/*
 * Builds a bind-email call from the account's credentials and the new address; only the email is
 * kept in the response, for the success callback.
 */
package com.galvolin.network;

import com.galvolin.utils.Md5Util;

public abstract class BindEmailRequest extends GalvolinRequest {
	public BindEmailRequest(String userId, String username, String password, String loginToken, String email) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/bind_email");
		addParam("user_id", userId);
		addParam("username", username);
		// The password goes out as its Md5Util digest.
		addParam("password", Md5Util.encrypt(password));
		addParam("login_token", loginToken);
		addParam("email", email);
		setResponse(new BindEmailResponse(this, email));
	}
	protected abstract void onBindEmailSuccess(String email);
	protected abstract void onBindEmailFailed(int errorCode, String errorMessage);
}
