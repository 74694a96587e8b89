/*
 * Maps a logout result to LogoutRequest's callbacks: code 0 is success, and any other code is a
 * failure with its common message.
 */
package com.galvolin.network;

class LogoutResponse implements Response {
	final LogoutRequest request;
	LogoutResponse(LogoutRequest request) {
		this.request = request;
	}
	
	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		System.out.println(code+ " code : ");
		if (code == 0) {
			request.onLogoutSuccess();
		} else {
			request.onLogoutFailed(code, NetworkUtil.getCommonErrorMessage(code));
		}
	}

}
