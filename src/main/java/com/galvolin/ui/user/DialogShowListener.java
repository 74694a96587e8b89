/*
 * Show callback for the fragment's dialog: it runs an action queued while the dialog was opening,
 * or else marks the dialog shown with state 2.
 */
package com.galvolin.ui.user;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
	final MobileBindFragment owner;

	DialogShowListener(MobileBindFragment mobileBindFragment) {
		super();
		owner = mobileBindFragment;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if (owner.showPending) {
			owner.showPending = false;
			owner.performPendingAction();
		} else {
			owner.dialogState = 2;
		}
	}
}
