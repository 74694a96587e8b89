/*
 * Parses the JSON passed from the page and starts the third-party login with its username and
 * authcode.
 */
package com.galvolin.ui.web;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultRunnable implements Runnable {
	final WebLoginActivity owner;
	private final String resultJson;

	LoginResultRunnable(WebLoginActivity webloginactivity, String json) {
		super();
		owner = webloginactivity;
		resultJson = json;
	}

	@Override
	public void run() {
		JSONObject jsonData;
		try {
			jsonData = new JSONObject(this.resultJson);
			// If any of the four keys is missing or has the wrong type, a JSONException is thrown
			// and only printed, so no login starts.
			int result = jsonData.getInt("ret");
			String authmsg = jsonData.getString("authmsg");
			String username = jsonData.getString("username");
			String authcode = jsonData.getString("authcode");
			owner.thirdPartyLogin(username, authcode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
