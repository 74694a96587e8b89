package com.galvolin.ui.user;

import android.os.Message;

import com.galvolin.network.GetBindStatusRequest;

/**
 * Polls bind status and reports to the fragment handler: 1 on success, 2 on error code -120.
 */
class MobileVerifyRequest extends GetBindStatusRequest {
	final MobileBindFragment.CountdownHandler owner;

	MobileVerifyRequest(MobileBindFragment.CountdownHandler countdownhandler, String s, String s1, String s2) {
		super(s, s1, s2);
		owner = countdownhandler;
	}

	@Override
	protected void onGetBindStatusFailed(int i, String s) {
		// Any failure code other than -120 is ignored and sends no message.
		if (i == -120) {
			Message msg = new Message();
			msg.what = 2;
			owner.fragment.handler.sendMessage(msg);
		}
	}

	@Override
	protected void onGetBindStatusSuccess(String s) {
		// The mobile is stored before message 1 is sent, so the handler can read it.
		owner.fragment.arguments.putString("mobile", s);
		Message msg = new Message();
		msg.what = 1;
		owner.fragment.handler.sendMessage(msg);
	}
}
