/*
 * Positive-button handler for ConfirmDialogHelper's dialog: it forwards the click to the caller's
 * ConfirmCallback.onConfirm and uses neither the dialog nor the button index.
 */
package com.galvolin.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final ConfirmDialogHelper helper;
	private final ConfirmDialogHelper.ConfirmCallback callback;
	
	ConfirmClickListener(ConfirmDialogHelper helper, ConfirmDialogHelper.ConfirmCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.onConfirm();
	}
	
}
