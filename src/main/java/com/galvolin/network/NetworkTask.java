package com.galvolin.network;

import com.galvolin.utils.Debug;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the pay page of an order. connect() fetches it on its own thread; both callbacks run on
 * that thread, so subclasses post UI work to the main thread.
 */
public abstract class NetworkTask {
	private final String userId;
	private final String orderId;

	protected NetworkTask(String userId, String orderId) {
		this.userId = userId;
		this.orderId = orderId;
	}

	protected abstract void onRequestFailed(int errorCode, String errorDesc);

	/**
	 * @param responseData the HTML of the pay page
	 */
	protected abstract void onRequestSuccess(String responseData);

	/**
	 * Each call starts a new thread and a new request, so calling twice fetches twice.
	 */
	public void connect() {
		new NetworkTaskThread(this).start();
	}

	/**
	 * Codes follow Response.Result's local codes: 4 for a non-200 status, 2 for a timeout, 5 for
	 * other I/O errors.
	 */
	void fetch() {
		// the same address PayActivity gives the WebView as base URL
		String address = NetworkUtil.getBaseUrl() + "/mobile/pay/select";
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("user_id", userId);
		fields.put("order_id", orderId);
		try {
			String html = FormPost.post(address, fields);
			if (html == null) {
				// any HTTP status other than 200
				onRequestFailed(4, NetworkUtil.getCommonErrorMessage(4));
			} else {
				onRequestSuccess(html);
			}
		} catch (SocketTimeoutException e) {
			// This is caught before IOException, its supertype, so timeouts keep their own code.
			onRequestFailed(2, NetworkUtil.getCommonErrorMessage(2));
		} catch (IOException e) {
			Debug.w(e);
			onRequestFailed(5, NetworkUtil.getCommonErrorMessage(5));
		}
	}
}
