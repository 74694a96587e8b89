/*
 * Asks the server whether an account exists, by username or by mobile.
 */
package com.galvolin.network;

public abstract class ExistsUserRequest extends GalvolinRequest {
	public ExistsUserRequest(String username, String mobile) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/exists_user");
		// Both fields start as "0"; a second addParam with the real value follows only when that
		// value is non-null and passes the inherited validity check.
		addParam("username", "0");
		addParam("mobile", "0");
		if (username != null && isValidUsername(username)) {
			addParam("username", username);
		}
		if (mobile != null && isValidMobile(mobile)) {
			addParam("mobile", mobile);
		}
		setResponse(new ExistsUserResponse(this, username, mobile));
	}
	protected abstract void onExistsUserSuccess(String username, String mobile);
	protected abstract void onUserNotExist();
	protected abstract void onExistsUserFailed(int errorCode, String errorMessage);
}
