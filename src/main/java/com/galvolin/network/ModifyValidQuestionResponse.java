/*
 * Maps the question-change code to callbacks: 0 is success, -403 and -404 each get their own
 * message, and every other code uses NetworkUtil's common text.
 */
package com.galvolin.network;

import com.galvolin.utils.GalvolinString;

class ModifyValidQuestionResponse implements Response {
	final ModifyValidQuestionRequest request;

	ModifyValidQuestionResponse(ModifyValidQuestionRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		switch(returnCode) {
		case 0:// success
			request.onModifyQuestionSuccess();
			break;
		case -403:// security question no long valid
			request.onModifyQuestionFailed(returnCode, GalvolinString.network_pay_ask_invalid);
			break;
		case -404:// security answer incorrect
			request.onModifyQuestionFailed(returnCode, GalvolinString.network_pay_answer_error);
			break;
		default:
			request.onModifyQuestionFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
