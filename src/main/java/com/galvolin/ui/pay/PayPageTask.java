/*
 * Network request for the pay page, carrying user and order ids; failure reports code 1 and closes
 * PayActivity, success hands the response HTML to LoadPayHtmlRunnable.
 */
package com.galvolin.ui.pay;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.NetworkTask;

class PayPageTask extends NetworkTask {
	final PayActivity activity;
	private final String url;

	PayPageTask(PayActivity activity, String userId, String orderId, String url) {
		super(userId, orderId);
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected void onRequestFailed(int errorCode, String errorDesc) {
		// Without the pay page the payment fails: the reason is shown and the page closes.
		GalvolinController.getInstance().showToast(errorDesc);
		GalvolinPlatform.getInstance().getPaymentManager().notifyActivityPayResult(1, "", "");
		activity.finish();
	}

	@Override
	protected void onRequestSuccess(String responseData) {
		// WebView calls are made on the main thread, so loading is posted there rather than run on
		// the callback's thread.
		GalvolinController.getInstance().post2MainThread(
				new LoadPayHtmlRunnable(this, url, responseData));
	}

}
