/*
 * Runs a request's five-step sequence on its own thread for NetworkClient.execute in threaded
 * mode, so the request's onPreExecute and onPostExecute also run on this thread.
 */
package com.galvolin.network;

class RequestThread extends Thread {
	final NetworkClient client;
	private final BaseRequest request;

	RequestThread(NetworkClient client, BaseRequest request) {
		this.client = client;
		this.request = request;
	}

	@Override
	public void run() {
		client.prepareRequest(request);
		request.onPreExecute();
		client.sendRequest(request);
		request.onPostExecute();
		client.finishRequest(request);
	}
}
