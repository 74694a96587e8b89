/*
 * Builds the username registration call; RegisterUserResponse keeps the username and password and
 * reports through the two abstract callbacks.
 */
package com.galvolin.network;

public abstract class RegisterUserRequest extends GalvolinRequest{
	public RegisterUserRequest(String username, String password){
		setRequestAddress(NetworkUtil.getBaseUrl()+"/api/usercenter/register_user");
		addParam("username", username);
		addParam("password", password);
		setResponse(new RegisterUserResponse(this, username, password));
	}
	
	protected abstract void onRegisterUserSuccess(String username,String password,String user_id,String display_name);
	protected abstract void onRegisterUserFailed(int error_code,String error_msg);
}
