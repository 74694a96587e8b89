/*
 * Runs a payment in two stages. doPay first creates an order through PaymentOrderRequest. Once the
 * order succeeds, requestGalvolinPay opens PayActivity with the active user id, the order id and
 * the screen orientation. The pay screen's outcome comes back through notifyActivityPayResult,
 * which maps its code onto the inherited success, failure and processing notifications. mContext
 * is package-visible because the request, dialog and listener classes read it directly.
 */
package com.galvolin.engine.manager.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.manager.PaymentManager;
import com.galvolin.ui.pay.PayActivity;
import com.galvolin.utils.Debug;

@SuppressLint("JavascriptInterface")
public class GalvolinPaymentManagerImpl extends AbstractPaymentManager {

	Context mContext;
	
	public GalvolinPaymentManagerImpl(Context aContext) {
		mContext = aContext;
	}
	
	protected static final String ALI_PLATFORM_NAME = "galvolin";

	@Override
	protected void doPay(final PaymentManager.PaymentRequest request) {
		// 首先下订单，下订单成功之后再发起支付。
		new PaymentOrderRequest(this, ALI_PLATFORM_NAME, request, request).connect();
	}
	
	@Override
	public void notifyActivityPayResult(int result, String orderId, String token) {
		// Codes other than 0, 1 and 4 match no branch, so no notification is sent.
		if(result == GALVOLIN_RESPONSE_RESULT_OK) {
			Debug.w("GalvolinPayManager","onActivityResult returns result ok.");
			notifyPaySuccess(orderId, token);
		} 
		
		else if(result == GALVOLIN_RESPONSE_RESULT_FAILED) {
			Debug.w("GalvolinPayManager","onActivityResult returns result failed.");
			notifyPayFailed();
		}
		
		else if(result == GALVOLIN_RESPONSE_RESULT_PROCESSING) {
			Debug.w("GalvolinPayManager","onActivityResult returns result processing.");
			notifyPayProcessing();
		}
		
	}
	
	private static final int GALVOLIN_RESPONSE_RESULT_OK = 0;
	private static final int GALVOLIN_RESPONSE_RESULT_FAILED = 1;
	private static final int GALVOLIN_RESPONSE_RESULT_PROCESSING = 4;
	
	public void requestGalvolinPay(PaymentManager.PaymentRequest request, String aOrderId) {
		
		Intent intent = new Intent(mContext, PayActivity.class);
		intent.putExtra("userId", GalvolinController.getInstance().getUserSession().getActiveUser().getUserId());
		intent.putExtra("orderId", aOrderId);
		intent.putExtra("screen_orientation", GalvolinController.getInstance().getScreenOrientation());
		try {
			// A failure to launch the pay screen, such as an undeclared activity, is reported as a
			// failed payment.
			mContext.startActivity(intent);
		}catch(Exception e) {
			notifyPayFailed();
		}
	}
	
}
