/*
 * Positive-button handler of PayActivity's cancel dialog: it reports result code 4 with empty
 * order and type to the payment manager, then finishes the activity.
 */
package com.galvolin.ui.pay;

import android.content.DialogInterface;

import com.galvolin.engine.GalvolinPlatform;

class PayCancelListener implements DialogInterface.OnClickListener {
	final PayActivity activity;

	PayCancelListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GalvolinPlatform.getInstance().getPaymentManager()
				.notifyActivityPayResult(4, "", "");
		activity.finish();
	}
}
