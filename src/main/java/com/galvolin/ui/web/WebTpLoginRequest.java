/*
 * Reports the result of the third-party login to the controller and finishes the web login
 * activity in both outcomes.
 */
package com.galvolin.ui.web;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.network.TPLoginRequest;

import java.util.Map;

class WebTpLoginRequest extends TPLoginRequest {
	final WebLoginActivity owner;

	WebTpLoginRequest(WebLoginActivity webloginactivity, String tpName, String accessToken, Map<String, String> extraData) {
		super(tpName, accessToken, extraData);
		owner = webloginactivity;
	}

	@Override
	protected void onLoginFailed(String errorMessage) {
		// Failure dispatches a UserLoginEvent with code 2 and no data; the error message is not
		// passed on.
		GalvolinController.getInstance().getEventManager().dispatchEvent(new UserLoginEvent(2, null));
		owner.finish();
	}

	@Override
	protected void onLoginSuccess(String userId, String displayName, String loginToken, String tpName, String tpUserId) {
		// Success hands all five values to the controller before finishing.
		GalvolinController.getInstance().notifyTokenLoginSuccess(userId, displayName, loginToken, tpName, tpUserId);
		owner.finish();
	}
}
