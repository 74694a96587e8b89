/*
 * Builds a bind-mobile call from the user id, login token, mobile number and identity value, sets
 * a loading message and routes the reply to a BindMobileResponse, while subclasses handle success
 * and failure.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

public abstract class BindMobileRequest extends GalvolinRequest {
	public BindMobileRequest(String userId, String loginToken, String mobile, String identity) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/bind_mobile_standard");
		addParam("user_id", userId);
		addParam("login_token", loginToken);
		addParam("mobile", mobile);
		addParam("identity", identity);
		loadingMessage = GalvolinString.network_loading_loading;
		setResponse(new BindMobileResponse(this));
	}
	protected abstract void onBindMobileSuccess();
	protected abstract void onBindMobileFailed(int errorCode, String errorMessage);
}
