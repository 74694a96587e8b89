/*
 * Runs UserInfoNetworkTask.fetch off the main thread; fetch posts its own result back.
 */
package com.galvolin.network;

class UserInfoThread extends Thread {
	final UserInfoNetworkTask owner;

	UserInfoThread(UserInfoNetworkTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fetch();
	}
}
