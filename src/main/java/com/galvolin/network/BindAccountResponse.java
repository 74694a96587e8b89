/*
 * Maps the server's result code for a bind-account call onto exactly one callback of the owning
 * request, passing back the values captured at construction on success.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

class BindAccountResponse implements Response {
	final BindAccountRequest request;
	private final String userId;
	private final String newUsername;
	private final String password;
	private final String loginToken;
	/**
	 * These values are kept because the success branch never reads the result data.
	 */
	BindAccountResponse(BindAccountRequest request, String userId, String newUsername, String password, String loginToken) {
		this.request = request;
		this.userId = userId;
		this.newUsername = newUsername;
		this.password = password;
		this.loginToken = loginToken;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		switch(returnCode) {
		case 0: // success
			request.onBindAccountSuccess(userId, newUsername, password, loginToken);
			break;
		case -107: // username exists
			request.onBindAccountFailed(returnCode, GalvolinString.username_exists);
			break;
		case -100: // username invalid
			request.onBindAccountFailed(returnCode, GalvolinString.username_format_incorrect);
			break;
		case -101: // password invalid
			request.onBindAccountFailed(returnCode, GalvolinString.password_format_incorrect);
			break;
		// Any code without its own message, positive ones included, falls back to the shared error
		// text from NetworkUtil.
		default:
			request.onBindAccountFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
