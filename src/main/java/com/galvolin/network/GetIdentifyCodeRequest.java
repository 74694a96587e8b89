/*
 * Requests an identify code for a mobile number and shows a loading message while the call runs;
 * GetIdentifyCodeResponse decides which callback fires.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

public abstract class GetIdentifyCodeRequest extends GalvolinRequest {
	public GetIdentifyCodeRequest(String mobile) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/get_identify_code");
		addParam("mobile", mobile);
		loadingMessage = GalvolinString.network_loading_identify;
		setResponse(new GetIdentifyCodeResponse(this));
	}
	protected abstract void onGetIdentifyCodeSuccess();
	protected abstract void onGetIdentifyCodeFailed(int errorCode, String errorMessage);
}
