package com.galvolin.ui.user;

import com.galvolin.network.BindMobileRequest;
import com.galvolin.utils.GalvolinString;

/**
 * On success, stores the trimmed mobile in the arguments before going back, so the previous screen
 * can read "mobile".
 */
class MobileBindRequest extends BindMobileRequest {
	final MobileBindClickListener owner;

	MobileBindRequest(MobileBindClickListener mobilebindclicklistener, String s, String s1, String s2, String s3) {
		super(s, s1, s2, s3);
		owner = mobilebindclicklistener;
	}

	@Override
	protected void onBindMobileFailed(int i, String s) {
		owner.owner.showMessage(s);
	}

	@Override
	protected void onBindMobileSuccess() {
		owner.owner.showMessage(GalvolinString.mobile_bind_success);
		owner.owner.arguments.putString("mobile", owner.owner.mobileInput.getText().trim());
		owner.owner.navigateBack();
	}
}
