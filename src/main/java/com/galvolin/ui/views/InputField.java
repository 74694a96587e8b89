package com.galvolin.ui.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Wraps an input box with its clear icon and its alert icon. The clear icon shows while the box
 * has text and empties it; the alert icon shows after showError until the text changes.
 */
public class InputField {

	final EditText edit;
	final ImageView clear;
	final ImageView alert;

	public InputField(EditText edit, ImageView clear, ImageView alert) {
		this.edit = edit;
		this.clear = clear;
		this.alert = alert;
		// Covers text set before wrapping, since the watcher hears only later changes.
		clear.setVisibility(edit.length() > 0 ? View.VISIBLE : View.GONE);
		alert.setVisibility(View.GONE);
		clear.setOnClickListener(new InputClearClickListener(this));
		edit.addTextChangedListener(new InputTextWatcher(this));
	}

	public String getText() {
		return edit.getText().toString();
	}

	public void setText(String text) {
		// Runs the watcher, which updates both icons.
		edit.setText(text);
	}

	/**
	 * android.text.InputType value, e.g. 129 for a masked password.
	 */
	public void setInputType(int type) {
		edit.setInputType(type);
	}

	/**
	 * Marks the field as wrong: shows the alert icon and moves the focus here. The message itself
	 * is shown by the screen.
	 */
	public void showError() {
		alert.setVisibility(View.VISIBLE);
		// Focus moves here, so the failing field gets the cursor.
		edit.requestFocus();
	}
}
