package com.galvolin.network;

import org.json.JSONObject;

/**
 * Receives the result of a request on the request thread.
 */
public interface Response {
	/**
	 * Every implementation here treats code 0 as success, and getData may be null even then.
	 */
	void onResponse(Result result);

	/**
	 * code is the server's "ret", or a local code (-1 no network, 2 timeout, 4 HTTP status,
	 * 5 I/O error, 6 not JSON); data is the server's "data" object and may be null.
	 */
	class Result {
		private final int code;
		private final JSONObject data;

		public Result(int code, JSONObject data) {
			this.code = code;
			this.data = data;
		}

		public int getCode() {
			return code;
		}

		public JSONObject getData() {
			return data;
		}
	}
}
