/*
 * Reads the order id and the optional extra data from a successful create-order result and hands
 * them to the request; every other code goes to the failure callback.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderResponse implements Response {
	final CreateOrderRequest request;
	CreateOrderResponse(CreateOrderRequest request) {
		this.request = request;
	}
	
	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		if (code == 0) {
			JSONObject data = result.getData();
			try {
				// A missing order id throws and becomes failure code 6, while a missing extra_data
				// object only gives null.
				String orderId = data.getString("sevenga_order_id");
                JSONObject extraData = data.optJSONObject("extra_data");
				request.onCreateOrderSuccess(orderId, extraData);
			} catch (JSONException e) {
				Debug.w(e);
				request.onCreateOrderFailed(6, NetworkUtil.getCommonErrorMessage(6));
			}
		} else {
			request.onCreateOrderFailed(result.getCode(), NetworkUtil.getCommonErrorMessage(result.getCode()));
		}
	}

}
