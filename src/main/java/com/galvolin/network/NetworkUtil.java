/*
 * Builds server URLs, encodes request parameters into the signed payload that
 * GalvolinRequest.onPreExecute sends, and turns result codes into messages from GalvolinString.
 * encodeRequest is given a request's full parameter map and may add to it. getCommonErrorMessage
 * covers both server codes and the local codes that UrlConnectionClient produces.
 */
package com.galvolin.network;

import android.util.Base64;

import com.galvolin.engine.controller.ControllerConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.Debug;
import com.galvolin.utils.EncryptUtil;
import com.galvolin.utils.GalvolinString;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {
	public static String getBaseUrl() {
		String BaseUrl = null;
		if (GalvolinController.debugMode) {
			BaseUrl = "https://test."
					+ ControllerConfig.serverDomain;
		} else {
			BaseUrl = "https://server"
					+ GalvolinController.getInstance().getAppId() + ".service."
					+ ControllerConfig.serverDomain;
		}
		return BaseUrl;
	}

	/**
	 * Signs the parameters with the app key, wraps data and sign in a JSON
	 * object, encrypts it and returns it Base64-encoded.
	 */
	public static String encodeRequest(Map<String, String> params) {
		// The flag is written into the caller's map, so it becomes one of the signed parameters;
		// with neither flag set, no testing key is added.
		if (ControllerConfig.startStatServiceFlag
				|| GalvolinController.debugMode)
			params.put("testing", "1");
		String result = null;
		try {
			JSONObject jsonObject = new JSONObject(params);
			Debug.i("params : " + params.keySet());
			// The sign is computed over the URL-encoded JSON text with the app key appended, so
			// any change to how data is encoded also changes the sign.
			String data = URLEncoder.encode(jsonObject.toString(), "UTF-8");
			String sign = EncryptUtil.encryptString(data
					+ GalvolinController.getInstance().getAppKey());
			jsonObject = new JSONObject();
			try {
				jsonObject.put("sign", sign);
				jsonObject.put("data", data);
			} catch (JSONException e1) {

			}
			// The wrapper JSON goes through EncryptUtil.nativeAES and is Base64-encoded with
			// Android's DEFAULT flags, which wrap lines; sendRequest later percent-encodes those
			// newlines along with the rest of the value. If UTF-8 is unsupported, result stays
			// null.
			result = new String(
					Base64.encode(
							EncryptUtil.nativeAES(jsonObject.toString()),
							Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Debug.e(e);
		}
		return result;
	}

	public static String getCommonErrorMessage(int code) {
		String errorMessage = null;
		// Codes -1, 2 and 5 come from UrlConnectionClient itself (no network, timeout, protocol or
		// I/O error). Codes 4 (bad HTTP status) and 6 (unreadable reply) have no case and fall to
		// default, so 4 yields the unknown-error text followed by " : 4".
		switch (code) {
		case -5:
			errorMessage = GalvolinString.network_parameter_error;
			break;
		case -6:
			errorMessage = GalvolinString.network_invalid_app;
			break;
		case -10:
			errorMessage = GalvolinString.network_error_handling;
			break;
		case -103:
			errorMessage = GalvolinString.network_account_does_not_exist;
			break;
		case -107:
			errorMessage = GalvolinString.network_phone_already;
			break;
		case -122:
			errorMessage = GalvolinString.network_validation_failure;
			break;
		case -210:
			errorMessage = GalvolinString.network_information_already_exists;
			break;
		case -211:
			errorMessage = GalvolinString.network_invalid_information_submitted;
			break;
		case -212:
			errorMessage = GalvolinString.network_information_not_stored;
			break;
		case -213:
			errorMessage = GalvolinString.network_anti_addiction_error;
			break;
		case -124:
			errorMessage = GalvolinString.error_guest_pay_refused;
			break;
		case -1:
			errorMessage = GalvolinString.network_not_available;
			break;
		case 2:
			errorMessage = GalvolinString.network_timed_out;
			break;
		case 5:
			errorMessage = GalvolinString.network_unknown_error;
			break;
		default:
			errorMessage = GalvolinString.network_unknown_error + " : "
					+ code;
			break;
		}
		return errorMessage;
	}
}
