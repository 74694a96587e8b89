/*
 * Routes the result of an anti-addiction request to one of three callbacks on that request: code 0
 * is success, -213 a refusal, and every other code, local ones included, an error that carries the
 * code and its common message.
 */
package com.galvolin.network;

class AntiAddictionResponse implements Response {
	final AntiAddictionRequest request;
	AntiAddictionResponse(AntiAddictionRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int code = result.getCode();
		switch (code) {
		case 0: // success
			request.onAntiAddictionSuccess();
			break;
		case -213: // refused by the anti-addiction check
			request.onAntiAddictionFailed(code, NetworkUtil.getCommonErrorMessage(code));
			break;
		default:
			// other errors
			request.onAntiAddictionError(code, NetworkUtil.getCommonErrorMessage(code));
			break;
		}
	}

}
