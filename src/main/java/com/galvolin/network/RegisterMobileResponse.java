/*
 * Turns a registration result into a callback. Code 0 reads user_id and display_name from data and
 * passes them on with the stored mobile number and password; any other code goes to the failure
 * callback with the common message for that code.
 */
package com.galvolin.network;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterMobileResponse implements Response{

	final RegisterMobileRequest request;
	private final String mobile;
	private final String password;
	
	RegisterMobileResponse(RegisterMobileRequest request, String mobile, String password){
		this.request = request;
		this.mobile = mobile;
		this.password = password;
	}
	
	@Override
	public void onResponse(Result result) {
		int ret = result.getCode();
		JSONObject data = result.getData();
		System.out.println(ret+" code : "); 
		if(ret  == 0) {
			try {
				 String user_id = data.getString("user_id"); 
				 // A reply of 0 that lacks either field raises JSONException and is reported as
				 // code 6, whose message is the unknown-error text followed by " : 6".
				 String username = data.getString("display_name");
				 request.onRegisterMobileSuccess(user_id, username, mobile, password);
				} catch (JSONException e1) {
					e1.printStackTrace();
					request.onRegisterMobileFailed(6, NetworkUtil.getCommonErrorMessage(6));
			}
		} else {
			request.onRegisterMobileFailed(ret, NetworkUtil.getCommonErrorMessage(ret));
		}
	}

}
