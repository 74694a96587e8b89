/*
 * Runnable that, on the main thread, tells the user the version check failed and offers to retry
 * the check or to exit.
 */
package com.galvolin.engine;

import android.app.AlertDialog;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.R;

class UpdateFailedDialog implements Runnable {
	final GalvolinPlatform platform;
	private final String errinfo;
	private final String title;

	UpdateFailedDialog(GalvolinPlatform tivicloudplatform, String errinfo,
			String title) {
		this.platform = tivicloudplatform;
		this.errinfo = errinfo;
		this.title = title;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(GalvolinController.getInstance().getContext())
				.setTitle(errinfo).setMessage(title)
				.setPositiveButton(R.string.tivic_update_retry, new UpdateRetryListener(this))
				.setNegativeButton(R.string.tivic_update_confirm, new UpdateFailedExitListener(this))
				.create().show();
	}
}
