/*
 * Click listener that forwards every click to the login activity's back handling, whatever view
 * was clicked.
 */
package com.galvolin.ui.origin;

import android.view.View;

class BackButtonListener implements View.OnClickListener{
	final OriginalLoginActivity activity;
	BackButtonListener(OriginalLoginActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
