/*
 * Turns the bind-email result code into one callback on the owning request: three known failure
 * codes get their own messages, and every other code uses NetworkUtil's common text.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

class BindEmailResponse implements Response {
	final BindEmailRequest request;
	private final String email;
	BindEmailResponse(BindEmailRequest request, String email) {
		this.request = request;
		this.email = email;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		switch(returnCode) {
		case 0: // success
			// The email handed back is the one that was sent, not anything read from the result.
			request.onBindEmailSuccess(email);
			break;
		case -104:// login_password error
			request.onBindEmailFailed(returnCode, GalvolinString.network_login_password_incorrect);
			break;
		case -117:// email has been bound
			request.onBindEmailFailed(returnCode, GalvolinString.network_email_has_been_bound);
			break;
		case -116:// email invalid
			request.onBindEmailFailed(returnCode, GalvolinString.email_format_incorrect);
			break;
		default:
			request.onBindEmailFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
