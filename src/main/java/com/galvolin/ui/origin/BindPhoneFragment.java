package com.galvolin.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.R;

/**
 * Shown after an account registers, with its "username" and "password". It closes the progress
 * dialog the registration left open and logs the new account in; the button logs in again if
 * that failed.
 */
public class BindPhoneFragment extends BaseFragment {

	String username;
	String password;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
		Bundle arguments = getArguments();
		// Requires arguments holding "username" and "password"; without a Bundle, getArguments is
		// null and this line throws.
		username = arguments.getString("username");
		password = arguments.getString("password");
		View v = inflater.inflate(R.layout.tivic_fragment_bind_phone, null);
		TextView accountText = (TextView) v.findViewById(R.id.tivic_bind_phone_account_text);
		accountText.setText(getString(R.string.tivic_origin_register_success, username));
		v.findViewById(R.id.tivic_bind_phone_enter_btn).setOnClickListener(new BindPhoneEnterClickListener(this));
		GalvolinController.getInstance().closeProgressDialog();
		// Runs every time the view is created, so a recreated view logs in again.
		login();
		return v;
	}

	/**
	 * Uses the credentials read in onCreateView, so it must not run before that.
	 */
	final void login() {
		new NormalLoginTask(this, username, password).connect();
	}

	@Override
	protected String getTitle() {
		return GalvolinString.title_register_success;
	}

	/**
	 * The account exists now, so back leads to the login screen.
	 */
	@Override
	protected void onRetry() {
		((OriginalLoginActivity) getActivity()).showInitialFragment();
	}
}
