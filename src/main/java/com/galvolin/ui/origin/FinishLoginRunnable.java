package com.galvolin.ui.origin;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.UserLoginEvent;

/**
 * Closes the login window on the UI thread. A cancel tells the game with UserLoginEvent(1) once
 * the window is finishing, so a new login request is not taken for the old window.
 */
class FinishLoginRunnable implements Runnable {
	final Activity activity;
	private final boolean cancel;

	FinishLoginRunnable(Activity activity, boolean cancel) {
		this.activity = activity;
		this.cancel = cancel;
	}

	@Override
	public void run() {
		// Already closing (e.g. two results in a row): closed and told once.
		if (activity.isFinishing()) {
			return;
		}
		// finish() comes first, so isFinishing is already true when the event goes out and a
		// second runnable returns early.
		activity.finish();
		if (cancel) {
			GalvolinController.getInstance().getEventManager().dispatchEvent(new UserLoginEvent(1, null));
		}
	}
}
