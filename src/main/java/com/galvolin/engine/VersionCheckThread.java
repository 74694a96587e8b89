/*
 * Runs the version check off the main thread by building a VersionCheckCallback and calling its
 * connect method.
 */
package com.galvolin.engine;

class VersionCheckThread extends Thread {
	final GalvolinPlatform platform;

	VersionCheckThread(GalvolinPlatform tivicloudplatform) {
		this.platform = tivicloudplatform;
	}

	@Override
	public void run() {
		VersionCheckCallback callback = new VersionCheckCallback(
				VersionCheckThread.this);
		callback.connect();
	}
}
