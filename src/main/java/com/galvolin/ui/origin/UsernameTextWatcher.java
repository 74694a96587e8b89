package com.galvolin.ui.origin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * With saved usernames, the second clear icon of the username box shows only while it has text.
 */
class UsernameTextWatcher implements TextWatcher {
	final LoginFragment main;

	UsernameTextWatcher(LoginFragment main) {
		this.main = main;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on every edit, including setText from the dropdown, so the icon follows any change.
		main.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
