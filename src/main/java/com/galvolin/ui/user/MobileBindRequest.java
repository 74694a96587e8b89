/*
 * Receives the result of binding a mobile number and reports it on the mobile-bind fragment
 * through its click listener.
 */
package com.galvolin.ui.user;

import com.galvolin.network.BindMobileRequest;
import com.galvolin.utils.GalvolinString;

class MobileBindRequest extends BindMobileRequest {
	final MobileBindClickListener owner;

	MobileBindRequest(MobileBindClickListener listener, String userId, String loginToken, String mobile, String code) {
		super(userId, loginToken, mobile, code);
		owner = listener;
	}

	@Override
	protected void onBindMobileFailed(int errorCode, String errorMessage) {
		owner.owner.showMessage(errorMessage);
	}

	@Override
	protected void onBindMobileSuccess() {
		owner.owner.showMessage(GalvolinString.mobile_bind_success);
		// Stores the number still shown in the input field, trimmed as at submit, before returning
		// to the previous screen.
		owner.owner.arguments.putString("mobile", owner.owner.mobileInput.getText().trim());
		owner.owner.navigateBack();
	}
}
