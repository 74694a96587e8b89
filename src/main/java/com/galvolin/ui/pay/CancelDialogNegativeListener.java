package com.galvolin.ui.pay;

import android.content.DialogInterface;

/**
 * "Cancel" in the leave-payment dialog: stays on the pay page.
 */
class CancelDialogNegativeListener implements DialogInterface.OnClickListener {
	final PayActivity activity;

	CancelDialogNegativeListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the dialog closes; the pay page and its state stay as they were.
		dialog.dismiss();
	}
}
