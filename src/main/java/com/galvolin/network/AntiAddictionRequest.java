/*
 * Builds the anti-addiction query for one user and login token, sent to the user-center
 * antiaddiction_query path on the base URL. The AntiAddictionResponse created here is given this
 * request and reports back through one of the three abstract callbacks, which a concrete subclass
 * supplies.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;

public abstract class AntiAddictionRequest extends GalvolinRequest {
	public AntiAddictionRequest(String user_id, String login_token) {
		setRequestAddress(NetworkUtil.getBaseUrl()
				+ "/mobile/usercenter/antiaddiction_query");
		// The base constructor has already added app_id, channel_id and udid, and they are added
		// again here from the same controller values.
		addParam("app_id", GalvolinController.getInstance().getAppId());
		addParam("channel_id", GalvolinController.getInstance().getChannelId());
		addParam("user_id", user_id);
		addParam("login_token", login_token);
		addParam("udid", GalvolinController.getInstance().getSystemInfo().udid);
		super.loadingMessage = GalvolinString.network_loading_login;
		setResponse(new AntiAddictionResponse(this));
	}

	protected abstract void onAntiAddictionSuccess();

	protected abstract void onAntiAddictionFailed(int error_code, String error_msg);

	protected abstract void onAntiAddictionError(int error_code, String error_msg);
}
