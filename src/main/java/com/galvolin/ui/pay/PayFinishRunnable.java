/*
 * Runs on the UI thread when page script calls closeDialog, reporting code 4 with empty strings
 * and finishing PayActivity.
 */
package com.galvolin.ui.pay;

import com.galvolin.engine.GalvolinPlatform;

class PayFinishRunnable implements Runnable {
	final PayActivity activity;

	PayFinishRunnable(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GalvolinPlatform.getInstance().getPaymentManager()
				.notifyActivityPayResult(4, "", "");
		activity.finish();
	}
}
