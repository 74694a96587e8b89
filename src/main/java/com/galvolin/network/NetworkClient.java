/*
 * Runs a request through a fixed sequence: prepareRequest, request.onPreExecute, sendRequest,
 * request.onPostExecute, finishRequest, with subclasses filling in the three client steps.
 * onPreExecute must come before sendRequest because GalvolinRequest replaces its parameters with
 * the encoded payload there.
 */
package com.galvolin.network;

public abstract class NetworkClient {
	protected boolean threaded = true;

	protected abstract void prepareRequest(BaseRequest request);

	protected abstract void sendRequest(BaseRequest request);

	protected abstract void finishRequest(BaseRequest request);

	public void execute(BaseRequest request) {
		// In threaded mode execute returns at once and the sequence runs on a RequestThread, with
		// a TimeoutThread started just before it; otherwise it runs on the caller's thread with no
		// watchdog.
		if (threaded) {
			Thread connectThread = new RequestThread(this, request);
			TimeoutThread t = new TimeoutThread(this, connectThread);
			t.start();
			connectThread.start();
		} else {
			prepareRequest(request);
			request.onPreExecute();
			sendRequest(request);
			request.onPostExecute();
			finishRequest(request);
		}
	}

	public void setThreaded(boolean flag) {
		this.threaded = flag;
	}

	protected NetworkClient() {
	}

}
