/*
 * Runnable posted to the main thread that asks the user to update when a newer version exists. The
 * positive button starts the download with the version data. The negative button, or cancelling
 * the dialog, asks the controller to exit.
 */
package com.galvolin.engine;

import android.app.AlertDialog;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.R;

import org.json.JSONObject;

class NewVersionDialog implements Runnable {
	final GalvolinPlatform platform;
	private final JSONObject versionInfo;
	
	NewVersionDialog(GalvolinPlatform tivicloudplatform, JSONObject result) {
		this.platform = tivicloudplatform;
		versionInfo = result;
	}
	
	@Override
	public void run() {
		//有新版本
		new AlertDialog.Builder(GalvolinController.getInstance().getContext())
				.setTitle(R.string.tivic_check_update)
				.setMessage(R.string.tivic_new_version_update)
				.setPositiveButton(
						R.string.tivic_update,
						new UpdateConfirmListener(this, versionInfo))
				.setNegativeButton(
						R.string.tivic_update_exit,
						new UpdateExitListener(this))
			                                       .setOnCancelListener(new UpdateCancelListener(this))
			                                       .create()
			                                       .show();
		
	}
}
