/*
 * Builds a bind-status query for a logged-in user plus an identity value; a successful reply
 * yields the bound mobile number through onGetBindStatusSuccess.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

public abstract class GetBindStatusRequest extends GalvolinRequest {
	public GetBindStatusRequest(String userId, String loginToken, String identity) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/get_bind_status_lightning");
		addParam("user_id", userId);
		addParam("login_token", loginToken);
		addParam("identity", identity);
		loadingMessage = GalvolinString.network_loading_login;
		setResponse(new GetBindStatusResponse(this));
	}
	protected abstract void onGetBindStatusSuccess(String mobile);
	protected abstract void onGetBindStatusFailed(int errorCode, String errorMessage);
}
