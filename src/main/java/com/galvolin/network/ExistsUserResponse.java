/*
 * Maps the lookup's result code onto the request: 0 reports the queried username and mobile as
 * found, -107 reports no such user, and -100, -121 and all other codes report failures.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

class ExistsUserResponse implements Response {
	final ExistsUserRequest request;
	private final String username;
	private final String mobile;
	ExistsUserResponse(ExistsUserRequest request, String username, String mobile) {
		this.request = request;
		this.username = username;
		this.mobile = mobile;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		switch(returnCode) {
		case 0:
			// These are the raw constructor arguments, even one that was sent as "0" or is null.
			request.onExistsUserSuccess(username, mobile);
			break;
		case -100:
			request.onExistsUserFailed(returnCode, GalvolinString.username_format_incorrect);
			break;
		case -107:
			request.onUserNotExist();
			break;
		case -121:
			request.onExistsUserFailed(returnCode, GalvolinString.network_mobile_invalid);
			break;
		default:
			request.onExistsUserFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
