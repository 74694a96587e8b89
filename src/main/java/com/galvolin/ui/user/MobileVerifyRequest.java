/*
 * Checks bind status for the fragment's poll timer and posts to its handler: what 1 after storing
 * the returned mobile, what 2 on error code -120.
 */
package com.galvolin.ui.user;

import android.os.Message;

import com.galvolin.network.GetBindStatusRequest;

class MobileVerifyRequest extends GetBindStatusRequest {
	final MobileBindFragment.BindStatusPollTimer owner;

	MobileVerifyRequest(MobileBindFragment.BindStatusPollTimer timer, String userId, String loginToken, String udid) {
		super(userId, loginToken, udid);
		owner = timer;
	}

	@Override
	protected void onGetBindStatusFailed(int errorCode, String errorMessage) {
		if (errorCode == -120) {
			Message msg = new Message();
			msg.what = 2;
			owner.fragment.handler.sendMessage(msg);
		}
	}

	@Override
	protected void onGetBindStatusSuccess(String mobile) {
		// The mobile is stored before message 1 is posted, so the handler can read it from the
		// bundle.
		owner.fragment.arguments.putString("mobile", mobile);
		Message msg = new Message();
		msg.what = 1;
		owner.fragment.handler.sendMessage(msg);
	}
}
