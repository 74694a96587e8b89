package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.Debug;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the user's account details for the user center. The request runs on its own thread; the
 * callbacks run on the main thread, since subclasses update the screen directly.
 */
public abstract class UserInfoNetworkTask {
	private final String uid;
	private final String token;

	protected UserInfoNetworkTask(String uid, String token) {
		this.uid = uid;
		this.token = token;
	}

	protected abstract void onRequestFailed(int errorCode, String errorDesc);

	protected abstract void onUserInfoLoaded(String username, String mobile, String deviceId, String uid,
			String email, String createAt, String userValidQuestion, String userPayPwd);

	/**
	 * Each call starts a new thread, and the result comes back later through onResult on the main
	 * thread.
	 */
	public void connect() {
		new UserInfoThread(this).start();
	}

	/**
	 * Runs on the task thread; the result is handed to the main thread.
	 */
	void fetch() {
		String address = NetworkUtil.getBaseUrl() + "/api/usercenter/get_user_info";
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("user_id", uid);
		fields.put("login_token", token);
		int code;
		JSONObject data = null;
		try {
			String body = FormPost.post(address, fields);
			if (body == null) {
				// any HTTP status other than 200
				code = 4;
			} else {
				// A body that is not JSON, or has no integer "ret", throws JSONException and
				// becomes code 6.
				JSONObject obj = new JSONObject(body);
				code = obj.getInt("ret");
				// optJSONObject gives null when "data" is missing or is not an object; onResult
				// handles that case.
				data = obj.optJSONObject("data");
			}
		} catch (JSONException e) {
			// not a JSON reply
			code = 6;
		} catch (SocketTimeoutException e) {
			// This is caught before IOException, its supertype, so a timeout keeps code 2.
			code = 2;
		} catch (IOException e) {
			Debug.w(e);
			code = 5;
		}
		GalvolinController.getInstance().post2MainThread(new UserInfoResultRunnable(this, code, data));
	}

	/**
	 * Runs on the main thread.
	 */
	void onResult(int code, JSONObject data) {
		// Missing string fields arrive as empty strings from optString, not as null.
		if (code == 0 && data != null) {
			onUserInfoLoaded(data.optString("username"), data.optString("mobile"),
					data.optString("device_id"), data.optString("user_id"), data.optString("email"),
					data.optString("create_at"), data.optString("user_valid_question"),
					data.optString("user_pay_pwd"));
		} else if (code == 0) {
			// success without a data object
			onRequestFailed(6, NetworkUtil.getCommonErrorMessage(6));
		} else {
			onRequestFailed(code, NetworkUtil.getCommonErrorMessage(code));
		}
	}
}
