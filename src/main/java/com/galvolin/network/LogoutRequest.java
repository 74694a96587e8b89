/*
 * Builds the logout call for a user and login token on the user-center logout path; LogoutResponse
 * reports through the two abstract callbacks. The loading message set here is the same as the base
 * class default.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

public abstract class LogoutRequest extends GalvolinRequest {
	public LogoutRequest(String user_id, String login_token) {
		setRequestAddress(NetworkUtil.getBaseUrl()
				+ "/api/usercenter/logout");
		addParam("user_id", user_id);
		addParam("login_token", login_token);
		super.loadingMessage = GalvolinString.network_loading_loading;
		setResponse(new LogoutResponse(this));
	}

	protected abstract void onLogoutSuccess();

	protected abstract void onLogoutFailed(int error_code, String error_msg);
}
