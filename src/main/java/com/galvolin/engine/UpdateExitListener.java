/*
 * Handles the negative button of the new-version dialog: instead of continuing on the old version,
 * it asks the controller to exit.
 */
package com.galvolin.engine;

import android.content.DialogInterface;

import com.galvolin.engine.controller.GalvolinController;

/**
 * 取消升级onClickListener
 */
class UpdateExitListener implements DialogInterface.OnClickListener {
	final NewVersionDialog versionDialog;
	
	UpdateExitListener(NewVersionDialog newversion) {
		this.versionDialog = newversion;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//点击Cancel
					GalvolinController.getInstance().requestExitContext();
	}
}
