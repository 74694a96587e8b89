/*
 * Builds a bind-account call. The constructor sets the endpoint and four form parameters, then
 * attaches a BindAccountResponse holding the same values so the success callback can hand them
 * back unchanged.
 */
package com.galvolin.network;

public abstract class BindAccountRequest extends GalvolinRequest {
	public BindAccountRequest(String userId, String newUsername, String password, String loginToken) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/bind_account");
		addParam("user_id", userId);
		addParam("new_username", newUsername);
		addParam("password", password);
		addParam("login_token", loginToken);
		setResponse(new BindAccountResponse(this, userId, newUsername, password, loginToken));
	}
	protected abstract void onBindAccountSuccess(String userId, String newUsername, String password, String loginToken);
	protected abstract void onBindAccountFailed(int errorCode, String errorMessage);
}
