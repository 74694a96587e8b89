/*
 * Routes the password-change result: 0 returns the captured user id, username, token and both
 * passwords to the success callback, -104 reports a wrong original password, and other codes use
 * NetworkUtil's common message.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

class ModifyPasswordResponse implements Response {
	/**
	 * The values are stored because the success branch never reads the result data; the passwords
	 * are the strings given to the request constructor, not digests.
	 */
	final ModifyPasswordRequest request;
	private final String userId;
	private final String username;
	private final String loginToken;
	private final String oriPassword;
	private final String newPassword;
	ModifyPasswordResponse(ModifyPasswordRequest request, String userId, String username, String loginToken, String oriPassword, String newPassword) {
		this.request = request;
		this.userId = userId;
		this.username = username;
		this.loginToken = loginToken;
		this.oriPassword = oriPassword;
		this.newPassword = newPassword;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		switch(returnCode) {
		case 0:// success
			request.onModifyPasswordSuccess(userId, username, loginToken, oriPassword, newPassword);
			break;
		case -104:// ori_password incorrect
			request.onModifyPasswordFailed(returnCode, GalvolinString.network_ori_password_error);
			break;
		default:
			request.onModifyPasswordFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
