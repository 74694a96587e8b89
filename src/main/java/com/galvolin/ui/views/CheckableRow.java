package com.galvolin.ui.views;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

/**
 * A row that acts as a checkbox: a tap on the row (or on its image) flips the state. The image is
 * marked selected while checked, so its drawable is a selector on state_selected. The row is not a
 * CompoundButton, so listeners get null as their first argument.
 */
public class CheckableRow {

	private final ImageView checkbox;
	private boolean checked;
	private CompoundButton.OnCheckedChangeListener listener;

	public CheckableRow(View row, ImageView checkbox) {
		this.checkbox = checkbox;
		// Starts unchecked, matching checked's default of false.
		checkbox.setSelected(false);
		// One listener serves both views, so a tap on either flips the state once.
		CheckableRowClickListener click = new CheckableRowClickListener(this);
		row.setOnClickListener(click);
		checkbox.setOnClickListener(click);
	}

	/**
	 * Like CompoundButton: the listener hears only a real change.
	 */
	public void setChecked(boolean checked) {
		// An unchanged value returns early, so setChecked(false) at the start notifies nobody.
		if (this.checked == checked) {
			return;
		}
		this.checked = checked;
		checkbox.setSelected(checked);
		if (listener != null) {
			// Listeners get null as the button and must not use that argument.
			listener.onCheckedChanged(null, checked);
		}
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	void toggle() {
		setChecked(!checked);
	}
}
