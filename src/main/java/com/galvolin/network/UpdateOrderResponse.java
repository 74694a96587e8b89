/*
 * Reports an update-order result to its request: code 0 calls the success callback, and any other
 * code calls the failure callback with the code and its common message.
 */
package com.galvolin.network;

class UpdateOrderResponse implements Response {
	final UpdateOrderRequest request;
	UpdateOrderResponse(UpdateOrderRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		if (code == 0) {
			request.onUpdateOrderSuccess();
		} else {
			request.onUpdateOrderFailed(code, NetworkUtil.getCommonErrorMessage(code));
		}
	}

}
