/*
 * Registers a guest account with no parameters beyond the endpoint; a successful reply yields a
 * user id, a login token and a display name.
 */
package com.galvolin.network;

public abstract class RegisterGuestRequest extends GalvolinRequest {
	public RegisterGuestRequest() {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/register_guest");
		setResponse(new RegisterGuestResponse(this));
	}
	protected abstract void onRegisterGuestSuccess(String userId, String loginToken, String displayName);
	protected abstract void onRegisterGuestFailed(int errorCode, String errorMessage);
}
