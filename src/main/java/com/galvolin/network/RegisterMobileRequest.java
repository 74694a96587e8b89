/*
 * Builds the mobile registration call from a mobile number, auth code and password. The response
 * is given the mobile number and password so the success callback can return them together with
 * the user id and name taken from the reply.
 */
package com.galvolin.network;

public abstract class RegisterMobileRequest extends GalvolinRequest{
	public RegisterMobileRequest(String mobile,String auth_code,String password){
		setRequestAddress(NetworkUtil.getBaseUrl()+"/api/usercenter/register_mobile");
		addParam("mobile", mobile);
		addParam("auth_code", auth_code);
		addParam("password", password);
		setResponse(new RegisterMobileResponse(this, mobile, password));
	}
	
	protected abstract void onRegisterMobileSuccess(String user_id,String username,String mobile,String password);
	protected abstract void onRegisterMobileFailed(int error_code,String error_msg);
}
