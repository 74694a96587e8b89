package com.galvolin.ui.web;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.network.TPLoginRequest;

import java.util.Map;

/**
 * Finishes the activity either way; failure dispatches login event code 2 with no data.
 */
class TpLoginRequest extends TPLoginRequest {
	final WebLoginActivity owner;

	TpLoginRequest(WebLoginActivity webloginactivity, String s, String s1, Map map) {
		super(s, s1, map);
		owner = webloginactivity;
	}

	@Override
	protected void onLoginFailed(String s) {
		GalvolinController.getInstance().getEventManager().dispatchEvent(new UserLoginEvent(2, null));
		owner.finish();
	}

	@Override
	protected void onLoginSuccess(String s, String s1, String s2, String s3, String s4) {
		GalvolinController.getInstance().notifyTokenLoginSuccess(s, s1, s2, s3, s4);
		owner.finish();
	}
}
