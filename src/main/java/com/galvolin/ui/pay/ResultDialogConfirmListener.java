package com.galvolin.ui.pay;

import android.content.DialogInterface;

/**
 * "Confirm" in the result dialog: the result has been reported, so the pay page closes.
 */
class ResultDialogConfirmListener implements DialogInterface.OnClickListener {
	final PayActivity activity;

	ResultDialogConfirmListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, so it does not stay attached to a finishing window.
		dialog.dismiss();
		activity.finish();
	}
}
