/*
 * Delayed task from GrantClickListener that restarts the app through the grant screen's
 * restartApp.
 */
package com.galvolin.ui;

class RestartAppRunnable implements Runnable {

	final GrantClickListener parentListener;
	
	RestartAppRunnable(GrantClickListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void run() {
		parentListener.activity.restartApp("");
	}
	
}
