package com.galvolin.ui.user;

import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final RegularRegisterFragment fragment;

	PasswordVisibilityListener(RegularRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			fragment.passwordField.setInputType(145);
			fragment.repeatPasswordField.setInputType(145);
		} else {
			fragment.passwordField.setInputType(129);
			fragment.repeatPasswordField.setInputType(129);
		}
	}
}
