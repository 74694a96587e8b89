/*
 * Delayed task posted by GrantActivity.onResume; it checks the permissions and shows the resulting
 * state.
 */
package com.galvolin.ui;

class PermissionCheckRunnable implements Runnable {

	final GrantActivity activity;
	
	PermissionCheckRunnable(GrantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		int state = activity.checkPermissions();
		activity.updateState(state);
	}
	
}
