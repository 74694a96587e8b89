/*
 * Switches RegisterFragment's password and confirm fields together between visible text and masked
 * input whenever the show-password row changes, so both fields keep the same mode.
 */
package com.galvolin.ui.origin;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	PasswordVisibilityListener(RegisterFragment registerfragment) {
		owner = registerfragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
		// Checked shows the characters as typed; unchecked masks them again.
		if (checked) {
			owner.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			owner.confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			owner.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			owner.confirmPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	final RegisterFragment owner;

}
