/*
 * Makes one polling request for the mobile, fired by RegisterCountDownTimer. Failures are ignored,
 * leaving the next tick to try again. Success packs mobile, password and action into message 1 for
 * the fragment's messageHandler.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.os.Message;

import com.galvolin.network.GetMobileLightningRequest;

class SmsCodeCallback extends GetMobileLightningRequest {

	SmsCodeCallback(RegisterFragment.RegisterCountDownTimer registercountdowntimer, String mobile) {
		super(mobile);
		owner = registercountdowntimer;
	}

	@Override
	protected void onGetMobileFailed(int code, String msg) {
	}

	@Override
	protected void onGetMobileSuccess(String newmobile, String password, int action) {
		// The bundle keys and message code must match what RegisterMessageHandler reads; there the
		// action becomes AutoLoginCallback's status.
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("mobile", newmobile);
		b.putString("password", password);
		b.putInt("status", action);
		msg.setData(b);
		msg.what = 1;
		owner.registerFragment.messageHandler.sendMessage(msg);
	}

	final RegisterFragment.RegisterCountDownTimer owner;

}
