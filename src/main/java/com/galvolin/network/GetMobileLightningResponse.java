/*
 * On code 0 reads mobile, password and an integer status from the result data and passes all three
 * to the request.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;

import org.json.JSONException;
import org.json.JSONObject;

class GetMobileLightningResponse implements Response {
	final GetMobileLightningRequest request;
	GetMobileLightningResponse(GetMobileLightningRequest request) {
		this.request = request;
	}
	
	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		Debug.d("result","code "+code);
		JSONObject data = result.getData();
		if (code == 0) {
			try {
				String mobile = data.getString("mobile");
				String password = data.getString("password");
				// getInt throws if status is absent or not numeric, which, like a missing string,
				// gives failure code 6; success fires only when all three keys parse.
				int status = data.getInt("status");
				Debug.d("result","code "+code);
				request.onGetMobileSuccess(mobile, password, status);
			} catch (JSONException e) {
				Debug.w(e);
				request.onGetMobileFailed(6, NetworkUtil.getCommonErrorMessage(6));
			}
		} else {
			request.onGetMobileFailed(code, NetworkUtil.getCommonErrorMessage(code));
		}
	}

}
