/*
 * Setting empty text fires the field's text watcher, which then hides both the clear and the alert
 * icons.
 */
package com.galvolin.ui.views;

import android.view.View;

/**
 * Clear icon: empties the field.
 */
class InputClearClickListener implements View.OnClickListener {

	final InputField field;

	InputClearClickListener(InputField field) {
		this.field = field;
	}

	@Override
	public void onClick(View v) {
		field.setText("");
	}
}
