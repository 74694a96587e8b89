/*
 * Runs on RegisterFragment's main handler to close its progress dialog, setting state to 3 when a
 * dialog exists and to 0 when none does.
 */
package com.galvolin.ui.origin;

import com.galvolin.utils.Debug;

class DismissProgressTask implements Runnable {

	DismissProgressTask(RegisterFragment registerfragment) {
		owner = registerfragment;
	}

	@Override
	public void run() {
		// Exceptions from dismiss are logged, not rethrown, so the posted task does not crash the
		// main thread.
		try {
			owner.state = 3;
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			} else {
				owner.state = 0;
			}
		} catch (Exception e) {
			Debug.w("Dismiss ProgressDialog throw Exception : ");
			Debug.w(e);
		}
	}

	final RegisterFragment owner;

}
