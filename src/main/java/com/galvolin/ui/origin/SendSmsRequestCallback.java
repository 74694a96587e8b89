/*
 * Requests an SMS code for the entered mobile. A failure shows the error on PhoneRegisterFragment;
 * success does nothing further, since the cooldown already started on click.
 */
package com.galvolin.ui.origin;

import com.galvolin.network.GetIdentifyCodeRequest;

class SendSmsRequestCallback extends GetIdentifyCodeRequest {

	SendSmsRequestCallback(SendSmsClickListener sendsmsclicklistener, String mobile) {
		super(mobile);
		owner = sendsmsclicklistener;
	}

	@Override
	protected void onGetIdentifyCodeFailed(int code, String msg) {
		owner.owner.showError(msg);
	}

	@Override
	protected void onGetIdentifyCodeSuccess() {
	}

	final SendSmsClickListener owner;

}
