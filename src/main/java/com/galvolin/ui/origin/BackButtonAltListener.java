/*
 * Forwards any click to the login activity's back handling; the clicked view is not used.
 */
package com.galvolin.ui.origin;

import android.view.View;

class BackButtonAltListener implements View.OnClickListener{
	final OriginalLoginActivity activity;
	BackButtonAltListener(OriginalLoginActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
