/*
 * Positive button of the user-center exit dialog, which closes OriginalUserCenterWebActivity by
 * finishing it.
 */
package com.galvolin.ui.user;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final OriginalUserCenterWebActivity activity;

	ExitConfirmListener(OriginalUserCenterWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		activity.finish();
	}
}
