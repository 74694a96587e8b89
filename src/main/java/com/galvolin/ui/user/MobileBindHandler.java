package com.galvolin.ui.user;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvolin.utils.GalvolinString;

/**
 * Bind status results: what 1 the mobile is bound (already stored in the arguments), what 2 the
 * server refused (-120). Either stops the polling.
 */
class MobileBindHandler extends Handler {
	final MobileBindFragment owner;

	MobileBindHandler(MobileBindFragment mobileBindFragment) {
		// The main looper lets updateState touch views whatever thread sends the message.
		super(Looper.getMainLooper());
		owner = mobileBindFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Cancelling also skips onFinish, so no second failure message follows.
			owner.countdownTimer.cancel();
			owner.updateState(1);
			owner.showMessage(GalvolinString.mobile_bind_success);
			break;
		case 2:
			owner.countdownTimer.cancel();
			owner.showMessage(GalvolinString.mobile_bind_faild);
			break;
		default:
			break;
		}
	}
}
