/*
 * Starts a bind request for the mobile-bind fragment. It uses the app, channel and device ids from
 * the controller plus the bundle's userId and loginToken, and the fragment's callback receives the
 * result.
 */
package com.galvolin.ui.user;

import android.view.View;

import com.galvolin.bind.BindRequest;
import com.galvolin.engine.controller.GalvolinController;

class UserSyncClickListener implements View.OnClickListener {
	final MobileBindFragment owner;

	UserSyncClickListener(MobileBindFragment mobileBindFragment) {
		super();
		owner = mobileBindFragment;
	}

	@Override
	public void onClick(View arg0) {
		owner.updateState(owner.state);
		String app_id = GalvolinController.getInstance().getAppId();
		String channel_id = GalvolinController.getInstance().getChannelId();
		String udid = GalvolinController.getInstance().getSystemInfo().udid;
		String userid = owner.arguments.getString("userId");
		new BindRequest(app_id, channel_id, udid, owner.arguments.getString("loginToken"), userid, owner.bindCallback).connect();
		// The countdown starts right after the request is sent, without waiting for its reply.
		owner.countdownTimer.start();
	}

}
