package com.lanrinex.nanobox;

import android.app.Activity;

import com.lanrinex.nanobox.param.PayParams;

public class TianCiPay implements IPay {

	private Activity activity;
	public TianCiPay(Activity activity){
		this.activity= activity;
	}
	@Override
	public boolean isSupportMethod(String paramString) {
		return true;
	}
	@Override
	public void onPrePay() {
	}
	@Override
	public void pay(PayParams mPayParams) {
		TianCiSDK.getInstance().pay( activity,mPayParams);
	}
}
