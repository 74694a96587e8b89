package com.galvolin.ui.user;

import android.content.Context;

/**
 * Shows a message in the owner's dialog, creating the dialog first when none exists.
 */
class ShowMessageRunnable implements Runnable {
	final MobileBindFragment owner;
	private final Context context;
	private final String message;

	ShowMessageRunnable(MobileBindFragment mobileBindFragment, Context context, String message) {
		super();
		owner = mobileBindFragment;
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		// messageDialog is cleared on dismiss, so each message after a dismissal builds a new
		// dialog.
		if (owner.messageDialog == null) {
			owner.createMessageDialog(context);
		}
		owner.messageView.setText(message);
		owner.showDialogView();
	}
}
