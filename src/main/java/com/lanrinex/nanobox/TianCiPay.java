/*
 * Payment adapter that says it supports every method, does nothing before payment, and hands each
 * payment to the shared TianCiSDK with its stored activity.
 */
package com.lanrinex.nanobox;

import android.app.Activity;

import com.lanrinex.nanobox.param.PayParams;

public class TianCiPay implements IPay {

	private Activity activity;
	public TianCiPay(Activity activity){
		this.activity= activity;
	}
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}
	@Override
	public void onPrePay() {
	}
	@Override
	public void pay(PayParams payParams) {
		TianCiSDK.getInstance().pay( activity,payParams);
	}
}
