/*
 * Resets the mobile-bind fragment's dialog state to 0 and drops its dialog reference when the
 * dialog is dismissed.
 */
package com.galvolin.ui.user;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final MobileBindFragment owner;

	DialogDismissListener(MobileBindFragment mobileBindFragment) {
		super();
		owner = mobileBindFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.dialogState = 0;
		owner.messageDialog = null;
	}
}
