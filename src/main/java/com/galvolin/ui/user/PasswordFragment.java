package com.galvolin.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvolin.utils.R;

/**
 * 修改密码: the user center's landing screen after the user's info loads. The arguments hold
 * "username", "userId", "loginToken" and "psd" (the password the center was opened with).
 */
public class PasswordFragment extends UserCenterFragment {

	/**
	 * PasswordModifyRequest writes the new "psd" back into this same bundle.
	 */
	Bundle arguments;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		arguments = getArguments();
		// Inflated without a parent, so the root's layout_ attributes are not applied.
		View view = inflater.inflate(R.layout.tivic_user_password, null);

		TextView usernameView = (TextView) view.findViewById(R.id.tivic_user_pwd_username);
		// The label is joined directly to the username, with no separator.
		usernameView.setText(getString(R.string.tivic_user_pwd_username) + arguments.getString("username"));

		oldPasswordEdit = (EditText) view.findViewById(R.id.tivic_user_pwd_old);
		newPasswordEdit = (EditText) view.findViewById(R.id.tivic_user_pwd_new);
		confirmPasswordEdit = (EditText) view.findViewById(R.id.tivic_user_pwd_confirm);
		// 游客不知道自己的密码, so the password the center was opened with fills the old one.
		String psd = arguments.getString("psd");
		// Without "psd" the old password field stays empty for the user to type.
		if (psd != null) {
			oldPasswordEdit.setText(psd);
		}

		view.findViewById(R.id.tivic_user_pwd_submit).setOnClickListener(new PasswordSubmitClickListener(this));
		view.findViewById(R.id.tivic_user_pwd_close).setOnClickListener(new PasswordCloseClickListener(this));
		return view;
	}
}
