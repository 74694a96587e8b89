/*
 * Sends only an identity value to fetch a mobile number, a password and a status;
 * GetMobileLightningResponse parses these and calls one of the two callbacks.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

public abstract class GetMobileLightningRequest extends GalvolinRequest {
	public GetMobileLightningRequest(String identity) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/get_mobile_lightning");
		addParam("identity", identity);
		loadingMessage = GalvolinString.network_loading_login;
		setResponse(new GetMobileLightningResponse(this));
	}
	protected abstract void onGetMobileSuccess(String mobile, String password, int status);
	protected abstract void onGetMobileFailed(int errorCode, String errorMessage);
}
