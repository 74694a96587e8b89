/*
 * Turns a username registration result into a callback. On code 0 only user_id is read from the
 * reply; a missing user_id is reported as code 6. Other codes get registration-specific messages
 * where known, and the common ones otherwise.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;
import com.galvolin.utils.GalvolinString;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterUserResponse implements Response{

	final RegisterUserRequest request;
	private final String username;
	private final String password;
	
	RegisterUserResponse(RegisterUserRequest request, String username, String password){
		this.request = request;
		this.username = username;
		this.password = password;
	}
	
	@Override
	public void onResponse(Result result) {
		int ret = result.getCode();
		JSONObject data = result.getData();
		if(ret  == 0) {
			try {
				 String user_id = data.getString("user_id"); 
				 // The username is passed both as the username and as display_name, because the
				 // reply's data is not read for a display name.
				 request.onRegisterUserSuccess(username, password, user_id, username);
				}catch (JSONException ex) {
					Debug.w(ex);
					request.onRegisterUserFailed(6, NetworkUtil.getCommonErrorMessage(6));
			}
		} else {
			// These cases must be checked before the common lookup: getCommonErrorMessage maps
			// -107 to the phone-already message, while here -107 means the username exists.
			switch (ret) {
			case -100: {
				request.onRegisterUserFailed(ret, GalvolinString.username_format_incorrect);
				break;
			}
			case -101: {
				request.onRegisterUserFailed(ret, GalvolinString.password_format_incorrect);
				break;
			}
			case -107: {
				request.onRegisterUserFailed(ret, GalvolinString.username_exists);
				break;
			}
			case -116: {
				request.onRegisterUserFailed(ret, GalvolinString.email_format_incorrect);
				break;
			}
			case -117:{
				request.onRegisterUserFailed(ret, GalvolinString.network_email_has_been_bound);
				break;
			}
			default: {
				request.onRegisterUserFailed(ret, NetworkUtil.getCommonErrorMessage(ret));
			}
			}
		}
	}
}
