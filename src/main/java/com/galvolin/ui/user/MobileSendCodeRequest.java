package com.galvolin.ui.user;

import com.galvolin.network.GetIdentifyCodeRequest;

/**
 * Code request for the mobile-bind screen; failures show the server message, success does nothing
 * here.
 */
class MobileSendCodeRequest extends GetIdentifyCodeRequest {
	final MobileSendCodeClickListener owner;

	MobileSendCodeRequest(MobileSendCodeClickListener mobilesendcodeclicklistener, String s) {
		super(s);
		owner = mobilesendcodeclicklistener;
	}

	@Override
	protected void onGetIdentifyCodeFailed(int i, String s) {
		owner.owner.showMessage(s);
	}

	@Override
	protected void onGetIdentifyCodeSuccess() {
	}
}
