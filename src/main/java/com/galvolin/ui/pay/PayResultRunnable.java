/*
 * Parses the JSON that page script passes to payResult, reports its ret, orderId and type, then
 * shows msg in the result dialog.
 */
package com.galvolin.ui.pay;

import android.app.AlertDialog;

import com.galvolin.engine.GalvolinPlatform;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultRunnable implements Runnable {
	final PayActivity activity;
	private final String payload;

	PayResultRunnable(PayActivity activity, String payload) {
		this.activity = activity;
		this.payload = payload;
	}

	@Override
	public void run() {
		int ret = 0;
		// All four keys are required: if any is missing or mistyped, a JSONException skips both
		// the report and the dialog and only a stack trace is printed.
		try {
			JSONObject json = new JSONObject(payload);
			ret = json.getInt("ret");
			final String msg = json.getString("msg");
			final String orderId = json.getString("orderId");
			final String type = json.getString("type");

			GalvolinPlatform.getInstance().getPaymentManager()
					.notifyActivityPayResult(ret, orderId, type);
			AlertDialog.Builder builer = activity.buildResultDialog(msg);
			builer.create().show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
