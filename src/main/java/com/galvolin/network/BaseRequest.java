package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: its address, form parameters and response. connect() hands it to the controller's
 * client, which runs prepare, pre, send, post, finish.
 */
public class BaseRequest {
	/**
	 * Form fields sent as the body; addParam overwrites a key that is already present.
	 */
	protected Map<String, String> paramMap = new LinkedHashMap<String, String>();
	/**
	 * Subclasses may replace this; the client reads it through getRequestMethod.
	 */
	protected String requestMethod = "POST";
	private String requestAddress;
	/**
	 * Receives the result from the client; set it before connect().
	 */
	private Response response;
	// read by the client before and after the connection; a cancelled request gets no response
	volatile boolean canceled = false;

	public void addParam(String key, String value) {
		paramMap.put(key, value);
	}

	public void setRequestAddress(String address) {
		requestAddress = address;
	}

	public String getRequestAddress() {
		return requestAddress;
	}

	public String getRequestMethod() {
		return requestMethod;
	}

	/**
	 * Returns the live map, not a copy; changes made through it are sent.
	 */
	public Map<String, String> getParamMap() {
		return paramMap;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	public Response getResponse() {
		return response;
	}

	/**
	 * Runs on the request thread before sending.
	 */
	protected void onPreExecute() {
	}

	/**
	 * Runs on the request thread after the response has been handled.
	 */
	protected void onPostExecute() {
	}

	/**
	 * Does not send by itself; the controller's client runs the whole exchange.
	 */
	public void connect() {
		GalvolinController.getInstance().getClient().execute(this);
	}
}
