/*
 * Shows an exit confirmation dialog and reports the user's choice through a ConfirmCallback.
 */
package com.galvolin.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.galvolin.utils.GalvolinString;

public class ConfirmDialogHelper {
	
	public interface ConfirmCallback {
		public void onConfirm();
		public void onCancel();
	}

	/**
	 * Builds and shows the dialog directly, so it must run on the UI thread. setCancelable(false)
	 * leaves the two buttons as the only way to close it, so one of the two callback methods is
	 * called.
	 */
	final void showConfirmDialog(Activity activity,
			final ConfirmCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(GalvolinString.exit_title).setCancelable(false)
				.setPositiveButton(GalvolinString.exit_confirm, new ConfirmClickListener(this, callback))
				.setNegativeButton(GalvolinString.exit_cancel, new CancelClickListener(this, callback));
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	public void showConfirmDialogOnUiThread(final Activity activity, final ConfirmCallback callback) {
		activity.runOnUiThread(new ShowDialogRunnable(this, activity, callback));
	}
}
