/*
 * Builds a login call that sends the account either as username or as mobile, chosen by the
 * inherited mobile check, with the password hashed.
 */
package com.galvolin.network;

import com.galvolin.utils.Md5Util;
import com.galvolin.utils.GalvolinString;

public abstract class LoginRequest extends GalvolinRequest {
	abstract protected void onLoginSuccess(String mobile, String username, String password, String userId, String displayName, String loginToken);
	abstract protected void onLoginFailed(int errorCode, String errorMessage);
	public LoginRequest(String account, String password) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/login");
		// The unused field is sent as "0"; an account that looks like a mobile number gives
		// username "0" and mobile set to the account.
		if (!isValidMobile(account)) {
			// is user name
			addParam("username", account);
			addParam("mobile", "0");
		} else {
			// is mobile
			addParam("username", "0");
			addParam("mobile", account);
		}
		addParam("password", Md5Util.encrypt(password));
		loadingMessage = GalvolinString.network_loading_login;
		// The response gets the plain password.
		setResponse(new LoginResponse(this, account, password));
	}
}
