/*
 * Sends an ID-card name and code for the logged-in user, with the app id, channel id and device
 * udid from GalvolinController, and reports the outcome through two callbacks.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;

public abstract class IdcardValidateRequest extends GalvolinRequest {
	public IdcardValidateRequest(String idcardName, String idcardCode, String userId, String loginToken) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/mobile/usercenter/idcard_validate");
		addParam("app_id", GalvolinController.getInstance().getAppId());
		addParam("channel_id", GalvolinController.getInstance().getChannelId());
		addParam("user_id", userId);
		addParam("login_token", loginToken);
		addParam("idcard_name", idcardName);
		addParam("idcard_code", idcardCode);
		// udid comes from the controller's system info, which must be set up when the request is
		// built.
		addParam("udid", GalvolinController.getInstance().getSystemInfo().udid);
		loadingMessage = GalvolinString.network_loading_login;
		setResponse(new IdcardValidateResponse(this));
	}
	protected abstract void onIdcardValidateSuccess();
	protected abstract void onIdcardValidateFailed(int errorCode, String errorMessage);
}
