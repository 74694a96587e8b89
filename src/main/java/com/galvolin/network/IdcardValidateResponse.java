/*
 * Reports ID-card validation: code 0 calls the success callback, and every other code, -210 and
 * -211 included, reaches the failure callback with NetworkUtil's common message for that code.
 */
package com.galvolin.network;

class IdcardValidateResponse implements Response {
	final IdcardValidateRequest request;
	IdcardValidateResponse(IdcardValidateRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		switch(returnCode) {
		case 0: // success
			request.onIdcardValidateSuccess();
			break;
		case -210:
			request.onIdcardValidateFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			return;
		case -211:
			request.onIdcardValidateFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		default:
			// other errors
			request.onIdcardValidateFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
