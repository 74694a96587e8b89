/*
 * Code 0 calls the success callback with no data; any other code goes to the failure callback with
 * NetworkUtil's common message for it.
 */
package com.galvolin.network;

class GetIdentifyCodeResponse implements Response {
	final GetIdentifyCodeRequest request;
	GetIdentifyCodeResponse(GetIdentifyCodeRequest request) {
		this.request = request;
	}
	
	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		System.out.println(code+ " code : ");
		if (code == 0) {
			request.onGetIdentifyCodeSuccess();
		} else {
			request.onGetIdentifyCodeFailed(code, NetworkUtil.getCommonErrorMessage(code));
		}
	}

}
