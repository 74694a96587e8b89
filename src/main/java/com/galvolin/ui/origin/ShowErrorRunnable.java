package com.galvolin.ui.origin;

import android.widget.Toast;

/**
 * Shows an error message over the login window and shakes it; runs on the UI thread.
 */
class ShowErrorRunnable implements Runnable {
	final OriginalLoginActivity activity;
	private final String message;

	ShowErrorRunnable(OriginalLoginActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		// Both the toast and the layout refresh touch views, so this needs the UI thread.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.refreshLayout();
	}
}
