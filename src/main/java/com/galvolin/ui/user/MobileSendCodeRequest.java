/*
 * Handles the reply to a verification-code request: a failure's message is shown on the
 * mobile-bind fragment, and success does nothing more.
 */
package com.galvolin.ui.user;

import com.galvolin.network.GetIdentifyCodeRequest;

class MobileSendCodeRequest extends GetIdentifyCodeRequest {
	final MobileSendCodeClickListener owner;

	MobileSendCodeRequest(MobileSendCodeClickListener listener, String mobile) {
		super(mobile);
		owner = listener;
	}

	@Override
	protected void onGetIdentifyCodeFailed(int errorCode, String errorMessage) {
		owner.owner.showMessage(errorMessage);
	}

	@Override
	protected void onGetIdentifyCodeSuccess() {
	}
}
