/*
 * On code 0 reads the "mobile" string from the result data and forwards it; any other code, or a
 * reply that lacks that key, reaches the failure callback.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;

import org.json.JSONException;
import org.json.JSONObject;

class GetBindStatusResponse implements Response {
	final GetBindStatusRequest request;
	GetBindStatusResponse(GetBindStatusRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		JSONObject data = result.getData();
		switch(returnCode) {
		case 0: // success
			try {
				String mobile = data.getString("mobile");
				request.onGetBindStatusSuccess(mobile);
			} catch (JSONException e) {
				Debug.w(e);
				// Parse failures are reported with code 6 and its common message.
				request.onGetBindStatusFailed(6, NetworkUtil.getCommonErrorMessage(6));
			}
			break;
		default:
			request.onGetBindStatusFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
