/*
 * Click handler for the grant screen. State 2 requests the pending permissions with request code
 * 1000; state 0 or 1 shows the restarting state and restarts the app after one second.
 */
package com.galvolin.ui;

import android.view.View;

class GrantClickListener implements View.OnClickListener {

	final GrantActivity activity;
	
	GrantClickListener(GrantActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int state = activity.checkPermissions();
		// 2: some permissions still need to be granted
		if (state == 2) {
			activity.requestRequiredPermissions(1000);
		}else{
			activity.updateState(11);
			activity.handler.postDelayed(new RestartAppRunnable(this), 1000);
		}
	}
	
}
