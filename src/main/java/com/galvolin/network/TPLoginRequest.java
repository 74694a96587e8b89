/*
 * Builds the third-party login call from a provider name, access token and optional extra data.
 * TPLoginResponse reports through onLoginSuccess with the user and provider ids and login token,
 * or onLoginFailed with only a message.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;

import java.util.Map;

import org.json.JSONObject;

public abstract class TPLoginRequest extends GalvolinRequest {
	public TPLoginRequest(String tp_name, String access_token,
			Map<String, String> extra_data) {
		setRequestAddress(NetworkUtil.getBaseUrl()
				+ "/api/usercenter/logintp");
		addParam("tp_name", tp_name);
		// app_id, lang, channel_id and udid were already added by the base constructor and are
		// added again here.
		addParam("app_id", GalvolinController.getInstance().getAppId());
		addParam("lang", GalvolinController.getInstance().getAppLanguage());
		addParam("access_token", access_token);
		// A null map sends no extra_data key; a non-null one, even an empty one, is sent as a JSON
		// object string.
		if (extra_data != null) {
			addParam("extra_data", new JSONObject(extra_data).toString());
		}
		addParam("channel_id", GalvolinController.getInstance().getChannelId());
		addParam("udid", GalvolinController.getInstance().getSystemInfo().udid);
		super.loadingMessage = GalvolinString.network_loading_login;
		setResponse(new TPLoginResponse(this));
	}

	protected abstract void onLoginSuccess(String userId, String displayName,
			String loginToken, String tpName, String tpUserId);

	protected abstract void onLoginFailed(String error_msg);

}
