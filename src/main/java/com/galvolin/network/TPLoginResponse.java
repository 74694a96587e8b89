/*
 * Turns a third-party login result into a call on its TPLoginRequest. Success needs user_id,
 * display_name and login_token in data, plus tp_name and tp_uid in extra_data. Anything short of
 * that becomes onLoginFailed with a common message.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;

import org.json.JSONException;
import org.json.JSONObject;

class TPLoginResponse implements Response {
	final TPLoginRequest request;
	TPLoginResponse(TPLoginRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		JSONObject data = result.getData();
		if (code == 0) {
			try {
				String userId = data.getString("user_id");
				String displayName = data.getString("display_name");
				String loginToken = data.getString("login_token");
				// tp_name and tp_uid come in extra_data; without it the login is not usable
				JSONObject extraData = data.optJSONObject("extra_data");
				if (extraData != null) {
					String tpName = extraData.getString("tp_name");
					String tpUserId = extraData.getString("tp_uid");
					request.onLoginSuccess(userId, displayName, loginToken, tpName, tpUserId);
				} else {
					request.onLoginFailed(NetworkUtil.getCommonErrorMessage(-5));
				}
			} catch (JSONException e) {
				Debug.w(e);
				request.onLoginFailed(NetworkUtil.getCommonErrorMessage(6));
			}
		} else {
			// Server codes and the local codes (-1, 2, 4, 5, 6) share one message lookup.
			request.onLoginFailed(NetworkUtil.getCommonErrorMessage(code));
		}
	}

}
