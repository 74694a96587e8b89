/*
 * Carries the code and data that fetch built on the task thread into onResult, posted to the main
 * thread so the screen callbacks run there.
 */
package com.galvolin.network;

import org.json.JSONObject;

class UserInfoResultRunnable implements Runnable {
	final UserInfoNetworkTask owner;
	private final int code;
	private final JSONObject data;

	UserInfoResultRunnable(UserInfoNetworkTask owner, int code, JSONObject data) {
		this.owner = owner;
		this.code = code;
		this.data = data;
	}

	@Override
	public void run() {
		owner.onResult(code, data);
	}
}
