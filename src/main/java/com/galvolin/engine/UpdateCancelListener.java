/*
 * Handles the new-version dialog being cancelled without a button press by asking the controller
 * to exit.
 */
package com.galvolin.engine;

import android.content.DialogInterface;

import com.galvolin.engine.controller.GalvolinController;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
	final NewVersionDialog versionDialog;
	
	UpdateCancelListener(NewVersionDialog newversion) {
		this.versionDialog = newversion;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		GalvolinController.getInstance().requestExitContext();
	}
}
