/*
 * Fragment screen for binding an email, showing the username from its arguments and wiring two
 * input fields, a bind button, a back button and a password toggle to listeners in this package.
 * Back navigation returns to the password screen with the same arguments.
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

public class BindEmailFragment extends UserCenterFragment {

    /**
     * Package-visible so the click and toggle listeners can read the fields.
     */
    InputField emailInputView;

    InputField passwordInputView;

    /**
     * Assumes the host is OriginalUserCenterActivity; any other host throws ClassCastException.
     */
    @Override
	protected void navigateBack() {
		((OriginalUserCenterActivity) getActivity()).showPasswordFragment(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Arguments must be set and hold "username"; with no arguments the next getString throws
		// NullPointerException.
		arguments = getArguments();
		
		View view = inflater.inflate(R.layout.tivic_fragment_user_bind_email, null);

		TextView userNameInformation = (TextView) view.findViewById(R.id.center_username_email);
		userNameInformation.setText(arguments.getString("username"));
		
		emailInputView = new InputField((EditText)view.findViewById(R.id.tivic_user_center_bind_email),
				(ImageView)view.findViewById(R.id.user_center_bind_email_clear),
				(ImageView)view.findViewById(R.id.user_center_bind_email_alert));

		passwordInputView = new InputField((EditText)view.findViewById(R.id.bind_user_psd_edittext),
				(ImageView)view.findViewById(R.id.bind_user_psd_clear),
				(ImageView)view.findViewById(R.id.bind_user_psd_alert));

		view.findViewById(R.id.tivic_bind_immediately).setOnClickListener(new BindEmailClickListener(this));

		view.findViewById(R.id.tivic_user_back_btn_email).setOnClickListener(new BindEmailBackClickListener(this));

		// The row view and its checkbox image act together as one toggle.
		passwordToggleView = new CheckableRow(
			view.findViewById(R.id.user_center_bind_email_psd_layout),
			(ImageView)view.findViewById(R.id.user_center_bind_email_psd_checkbox));

		passwordToggleView.setOnCheckedChangeListener(new BindEmailPasswordToggleListener(this));

		return view;
	}

	Bundle arguments;

    private CheckableRow passwordToggleView;
}
