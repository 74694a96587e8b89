/*
 * On code 0 reads user_id, login_token and display_name from the result data and passes them to
 * the success callback; other codes become failures with common messages.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterGuestResponse implements Response {
	final RegisterGuestRequest request;
	RegisterGuestResponse(RegisterGuestRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		JSONObject data = result.getData();
		switch(returnCode) {
		case 0: // success
			try {
				String userId = data.getString("user_id");
				String loginToken = data.getString("login_token");
				String displayName = data.getString("display_name");
				request.onRegisterGuestSuccess(userId, loginToken, displayName);
			} catch (JSONException e) {
				Debug.w(e);
				// All three keys are required, so any missing one gives failure code 6 and never a
				// partial success.
				request.onRegisterGuestFailed(6, NetworkUtil.getCommonErrorMessage(6));
			}
			break;
		default:
			request.onRegisterGuestFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
