/*
 * Handles the result of a username registration. Failure shows the server message on
 * RegisterFragment. Success shows a login progress dialog, reports the registration to the
 * controller and moves to the bind-phone screen, passing the username and password in the bundle.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.RegisterUserRequest;
import com.galvolin.utils.GalvolinString;

class RegisterRequestCallback extends RegisterUserRequest {

	RegisterRequestCallback(RegisterClickListener registerclicklistener, String username, String password) {
		super(username, password);
		owner = registerclicklistener;
	}

	@Override
	protected void onRegisterUserFailed(int code, String msg) {
		owner.owner.showError(msg);
	}

	@Override
	protected void onRegisterUserSuccess(String username, String password, String uid, String displayName) {
		GalvolinController.getInstance().showProgressDialog(GalvolinString.network_loading_login);
		// The username is passed as both the first and the third argument.
		GalvolinController.getInstance().notifyRegisterSuccess(username, password, username);
		Bundle b = new Bundle();
		b.putString("username", username);
		b.putString("password", password);
		((OriginalLoginActivity) owner.owner.getActivity()).showBindPhoneFragment(b);
	}

	final RegisterClickListener owner;

}
