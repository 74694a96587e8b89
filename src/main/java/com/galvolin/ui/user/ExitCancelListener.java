/*
 * Negative button of the user-center exit dialog: it only dismisses the dialog, leaving the
 * activity open.
 */
package com.galvolin.ui.user;

import android.content.DialogInterface;

class ExitCancelListener implements android.content.DialogInterface.OnClickListener {
	final OriginalUserCenterWebActivity activity;

	ExitCancelListener(OriginalUserCenterWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
