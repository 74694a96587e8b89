/*
 * Carries the activity and the callback to the UI thread; showConfirmDialogOnUiThread posts it
 * there so that showConfirmDialog builds the dialog on that thread.
 */
package com.galvolin.ui;

import android.app.Activity;

class ShowDialogRunnable implements Runnable {

	final ConfirmDialogHelper helper;
	private final Activity activity;
	private final ConfirmDialogHelper.ConfirmCallback callback;
	
	ShowDialogRunnable(ConfirmDialogHelper helper, Activity activity, ConfirmDialogHelper.ConfirmCallback callback) {
		this.helper = helper;
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		helper.showConfirmDialog(activity, callback);
	}
	
}
