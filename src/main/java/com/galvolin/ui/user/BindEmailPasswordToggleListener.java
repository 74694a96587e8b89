/*
 * Switches the password field between plain and masked text whenever the toggle changes; both
 * branches keep TYPE_CLASS_TEXT and differ only in the variation flag.
 */
package com.galvolin.ui.user;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * Shows or masks the password of the bind-email screen.
 */
class BindEmailPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final BindEmailFragment fragment;

	BindEmailPasswordToggleListener(BindEmailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			// Checked means visible: the keyboard stays a text keyboard but the characters are no
			// longer masked.
			fragment.passwordInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			fragment.passwordInputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
