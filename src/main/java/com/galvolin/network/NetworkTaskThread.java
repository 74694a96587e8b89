/*
 * Runs a NetworkTask's fetch on its own thread, so both task callbacks arrive on it.
 */
package com.galvolin.network;

class NetworkTaskThread extends Thread {
	final NetworkTask owner;

	NetworkTaskThread(NetworkTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fetch();
	}
}
