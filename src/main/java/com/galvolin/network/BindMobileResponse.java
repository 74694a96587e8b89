/*
 * Reports a bind-mobile result to its request: code 0 calls the success callback, and any other
 * code, server or local, calls the failure callback with its common message.
 */
package com.galvolin.network;

class BindMobileResponse implements Response {
	final BindMobileRequest request;
	BindMobileResponse(BindMobileRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		if (code == 0) {
			request.onBindMobileSuccess();
		} else {
			request.onBindMobileFailed(code, NetworkUtil.getCommonErrorMessage(code));
		}
	}

}
