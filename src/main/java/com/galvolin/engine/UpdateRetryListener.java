/*
 * Retry button of the failed-check dialog: it starts a fresh version check on a new thread through
 * the platform.
 */
package com.galvolin.engine;

import android.content.DialogInterface;

class UpdateRetryListener implements DialogInterface.OnClickListener {
	final UpdateFailedDialog failedDialog;
	
	UpdateRetryListener(UpdateFailedDialog updatefaileddialog) {
		this.failedDialog = updatefaileddialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		failedDialog.platform.checkVersion(true);
	}
}
