package com.galvolin.ui.origin;

import android.widget.CompoundButton;

/**
 * Toggles masking on both password fields together.
 */
class PasswordVisibilityListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	PasswordVisibilityListener(RegisterFragment registerfragment) {
		owner = registerfragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
		if (checked) {
			// Android InputType: 145 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
			owner.passwordField.setInputType(145);
			owner.confirmPasswordField.setInputType(145);
		} else {
			// Android InputType: 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD.
			owner.passwordField.setInputType(129);
			owner.confirmPasswordField.setInputType(129);
		}
	}

	final RegisterFragment owner;

}
