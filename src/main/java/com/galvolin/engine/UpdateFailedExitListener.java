/*
 * Handles the confirm button of the failed-check dialog by asking the controller to exit instead
 * of going on without a version check.
 */
package com.galvolin.engine;

import android.content.DialogInterface;

import com.galvolin.engine.controller.GalvolinController;

class UpdateFailedExitListener implements DialogInterface.OnClickListener {
	final UpdateFailedDialog failedDialog;

	UpdateFailedExitListener(UpdateFailedDialog updatefaileddialog) {
		this.failedDialog = updatefaileddialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GalvolinController.getInstance().requestExitContext();
	}
}
