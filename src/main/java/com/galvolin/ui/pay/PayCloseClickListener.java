package com.galvolin.ui.pay;

import android.view.View;

/**
 * Close button of the pay page: asks first, as the back key does.
 */
class PayCloseClickListener implements View.OnClickListener {
	/**
	 * One listener per activity; every tap builds and shows a new dialog.
	 */
	final PayActivity activity;

	PayCloseClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The activity decides what the dialog's cancel and confirm buttons do.
		activity.buildCancelDialog().create().show();
	}
}
