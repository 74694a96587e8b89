package com.galvolin.ui.user;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.BindAccountRequest;
import com.galvolin.utils.GalvolinString;

/**
 * Final step: binds the new credentials to the current user and replaces the stored identity.
 */
class AccountUpdateRequest extends BindAccountRequest {
	final RegisterRequest owner;

	AccountUpdateRequest(RegisterRequest regularregisterfragment_registersubmitclicklistener_registerrequest, String s, String s1, String s2, String s3) {
		super(s, s1, s2, s3);
		owner = regularregisterfragment_registersubmitclicklistener_registerrequest;
	}

	@Override
	protected void onBindAccountFailed(int i, String s) {
		owner.owner.owner.showMessage(s);
	}

	@Override
	protected void onBindAccountSuccess(String s, String s1, String s2, String s3) {
		owner.owner.owner.showMessage(GalvolinString.account_update_success);
		// Clears "device_id" and replaces username, userId and loginToken, so the user center
		// afterward reflects the bound account rather than the old one.
		owner.owner.owner.arguments.putString("device_id", "");
		owner.owner.owner.arguments.putString("username", s1);
		owner.owner.owner.arguments.putString("userId", s);
		owner.owner.owner.arguments.putString("loginToken", s3);
		// Notifies the controller before the screen changes.
		GalvolinController.getInstance().notifyUserBindSuccess(s1);
		((OriginalUserCenterActivity) owner.owner.owner.getActivity()).showUserCenter(owner.owner.owner.arguments);
	}
}
