/*
 * Acts as a watchdog for one connect thread: it waits a fixed time and then interrupts that thread
 * if it has not finished.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;

class TimeoutThread extends Thread {
	final NetworkClient client;
	private final Thread thread;

	TimeoutThread(NetworkClient client, Thread connectThread) {
		this.client = client;
		this.thread = connectThread;
	}

	@Override
	public void run() {
		try {
			// Waits 15 s, longer than the connection's 10 s connect and read timeouts; an
			// interrupt ends the wait early, and the check below then runs at once.
			Thread.sleep(15000);
		} catch (InterruptedException e) {
			Debug.w("NetworkClient",
					"Network Daemon Thread has been interrupted.");
		}
		// interrupt the connect thread if it is still running after the wait
		if (thread.isAlive()) {
			Debug.i("NetworkClient",
					"Connect Thread run 10s , try interrupt it.");
			thread.interrupt();
		}
	}
}
