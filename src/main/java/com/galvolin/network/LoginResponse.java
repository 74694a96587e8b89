/*
 * Parses a successful login reply and calls onLoginSuccess with the account placed in the mobile
 * slot or the username slot; every other code becomes a failure.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;
import com.galvolin.utils.GalvolinString;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponse implements Response {
	final LoginRequest request;
	private final String account;
	private final String password;
	LoginResponse(LoginRequest request, String account, String password) {
		this.request = request;
		this.account = account;
		this.password = password;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		JSONObject data = result.getData();
		switch(returnCode) {
		case 0: // success
			try {
				String userId = data.getString("user_id");
				String displayName = data.getString("display_name");
				String loginToken = data.getString("login_token");
				// This repeats the isValidMobile check that LoginRequest used, so the slot matches
				// what was sent; the other slot gets an empty string.
				if (!request.isValidMobile(account)) {
					request.onLoginSuccess("", account, password, userId, displayName, loginToken);
				} else {
					request.onLoginSuccess(account, "", password, userId, displayName, loginToken);
				}
			} catch (JSONException e) {
				// A missing user_id, display_name or login_token gives failure code 6.
				Debug.w(e);
				request.onLoginFailed(6, NetworkUtil.getCommonErrorMessage(6));
			}
			break;
		case -104:
			request.onLoginFailed(returnCode, GalvolinString.network_login_password_incorrect);
			break;
		default:
			request.onLoginFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
