package com.galvolin.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon only while there is text, and hides the alert icon on any change.
 */
class InputTextWatcher implements TextWatcher {

	final InputField field;

	InputTextWatcher(InputField field) {
		this.field = field;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		field.clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		// Any edit, even one that leaves the text wrong, hides the alert until showError runs
		// again.
		field.alert.setVisibility(View.GONE);
	}
}
