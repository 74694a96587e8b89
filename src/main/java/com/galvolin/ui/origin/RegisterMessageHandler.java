/*
 * Receives SmsCodeCallback's result on the fragment's thread and stops the polling timer. For
 * message 1 it restores the fragment's state and logs in through AutoLoginCallback with the
 * bundled mobile, password and action.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class RegisterMessageHandler extends Handler {

	RegisterMessageHandler(RegisterFragment registerfragment) {
		owner = registerfragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cancelled for every message, before the type check, so onFinish's failure report does
		// not follow.
		owner.countDownTimer.cancel();
		Bundle data = msg.getData();
		switch (msg.what) {
		case 1:
			String mobile = data.getString("mobile");
			String password = data.getString("password");
			int action = data.getInt("status");
			owner.resumeState();
			new AutoLoginCallback(this, mobile, password, action).connect();
			break;

		}
	}

	final RegisterFragment owner;

}
