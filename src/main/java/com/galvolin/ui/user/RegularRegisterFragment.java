/*
 * Builds the register screen, where a user sets a username and password for the account described
 * by the argument bundle. onCreateView keeps that bundle and shows its username. It wraps each
 * text box with its clear and alert icons in an InputField and wires click handlers for back,
 * close and submit. The submit handler and its request chain later read the fields and bundle held
 * here and write the new identity back into that same bundle. Two checkable rows drive password
 * visibility and the protocol toggle.
 */
package com.galvolin.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvolin.ui.views.CheckableRow;
import com.galvolin.ui.views.InputField;
import com.galvolin.utils.R;

public class RegularRegisterFragment extends UserCenterFragment {
	/**
	 * Same Bundle object that getArguments returns, so values the request chain puts into it are
	 * seen by navigateBack.
	 */
	Bundle arguments;
	View rootView;
	/**
	 * Read by RegisterSubmitClickListener, which uses each field's getText and showError.
	 */
	InputField usernameField;
	InputField passwordField;
	InputField repeatPasswordField;

	private CheckableRow showPasswordToggle;
	private CheckableRow showProtocolToggle;

	/**
	 * Passes the bundle, possibly updated by the account update, back to the user center.
	 */
	@Override
	protected void navigateBack() {
		((OriginalUserCenterActivity) getActivity()).showUserCenter(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The arguments must contain "username" here, and later "userId" and "loginToken" for
		// the update request.
		arguments = getArguments();
		// Inflated with a null parent, so no layout parameters from a container are applied to the
		// root.
		rootView = inflater.inflate(R.layout.tivic_regular_user_register, null);
		((TextView) this.rootView.findViewById(R.id.tivic_user_back_regular_username)).setText(this.arguments.getString("username"));
		this.usernameField = new InputField((EditText) this.rootView.findViewById(R.id.tivic_regular_username_edittext), (ImageView) this.rootView
				.findViewById(R.id.tivic_regular_username_clear), (ImageView) this.rootView.findViewById(R.id.tivic_regular_username_alert));
		this.passwordField = new InputField((EditText) this.rootView.findViewById(R.id.tivic_regular_password_edittext), (ImageView) this.rootView
				.findViewById(R.id.tivic_regular_password_clear), (ImageView) this.rootView.findViewById(R.id.tivic_regular_password_alert));
		this.repeatPasswordField = new InputField((EditText) this.rootView.findViewById(R.id.tivic_regular_password_rep_edittext), (ImageView) this.rootView
				.findViewById(R.id.tivic_regular_password_rep_clear), (ImageView) this.rootView.findViewById(R.id.tivic_regular_password_rep_alert));
		this.rootView.findViewById(R.id.tivic_user_back_regular_btn).setOnClickListener(new RegisterBackClickListener(this));
		this.rootView.findViewById(R.id.gg_user_back_regular_psd_sign_out_img).setOnClickListener(new RegisterCloseClickListener(this));
		this.rootView.findViewById(R.id.tivic_regular_immediately).setOnClickListener(new RegisterSubmitClickListener(this));
		showPasswordToggle = new CheckableRow(rootView.findViewById(R.id.tivic_regular_show_password_layout), (ImageView) rootView
				.findViewById(R.id.tivic_regular_show_password_checkbox));
		showPasswordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		showProtocolToggle = new CheckableRow(rootView.findViewById(R.id.regular_show_protocol_layout), (ImageView) rootView
				.findViewById(R.id.regular_show_protocol_checkbox));
		// The protocol row starts checked, and its listener is attached only afterwards.
		showProtocolToggle.setChecked(true);
		showProtocolToggle.setOnCheckedChangeListener(new RegularButtonToggleListener(this));
		rootView.findViewById(R.id.tivic_regular_show_protocol_text).setOnClickListener(new ProtocolClickListener(this));
		return this.rootView;
	}
}
