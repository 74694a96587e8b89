/*
 * Reports the outcome of an anti-addiction identity check as an IdentityEvent through the
 * controller's event manager: 0 on success, 1 on failure, 2 on error. Success and error also
 * finish the activity reached through the owning callback's parentListener.
 */
package com.galvolin.ui;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.IdentityEvent;
import com.galvolin.network.AntiAddictionRequest;

class IdentityCallback extends AntiAddictionRequest {

	IdentityCallback(IdentityAuthCallback identityAuthCallback, String userId, String loginToken) {
		super(userId, loginToken);
		owner = identityAuthCallback;
	}

	@Override
	protected void onAntiAddictionFailed(int code, String msg) {
		// Unlike the other two outcomes, failure leaves the activity open.
		GalvolinController.getInstance().getEventManager().dispatchEvent(new IdentityEvent(1));
	}

	@Override
	protected void onAntiAddictionSuccess() {
		GalvolinController.getInstance().getEventManager().dispatchEvent(new IdentityEvent(0));
		owner.parentListener.activity.finish();
	}

	@Override
	protected void onAntiAddictionError(int code, String msg) {
		GalvolinController.getInstance().getEventManager().dispatchEvent(new IdentityEvent(2));
		owner.parentListener.activity.finish();
	}

	final IdentityAuthCallback owner;
}
