package com.galvolin.ui.user;

import android.os.Bundle;

/**
 * Switches back to the landing fragment on the UI thread; showUserCenter is called from request
 * threads.
 */
class ShowUserCenterRunnable implements Runnable {
	final OriginalUserCenterActivity activity;
	private final Bundle args;

	ShowUserCenterRunnable(OriginalUserCenterActivity activity, Bundle args) {
		this.activity = activity;
		this.args = args;
	}

	@Override
	public void run() {
		// The landing screen is the password fragment, opened with the bundle handed in.
		activity.showPasswordFragment(args);
	}
}
