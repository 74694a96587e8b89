package com.galvolin.ui.views;

import android.view.View;

/**
 * Flips the row's state on a tap.
 */
class CheckableRowClickListener implements View.OnClickListener {

	final CheckableRow row;

	CheckableRowClickListener(CheckableRow row) {
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		// The tapped view is ignored; the row and its image act alike.
		row.toggle();
	}
}
