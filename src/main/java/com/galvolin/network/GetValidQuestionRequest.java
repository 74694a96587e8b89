/*
 * Fetches the list of valid security questions; the response fills the questions Bundle kept on
 * this request and passes it to the success callback.
 */
package com.galvolin.network;

import android.os.Bundle;

public abstract class GetValidQuestionRequest extends GalvolinRequest {
    public GetValidQuestionRequest() {
        setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/get_valid_question");
        questions = new Bundle();
        setResponse(new GetValidQuestionResponse(this));
    }
    protected abstract void onGetQuestionSuccess(Bundle questions);
    protected abstract void onGetQuestionFailed(int errorCode, String errorMessage);
	/**
	 * Package-visible so GetValidQuestionResponse can fill it.
	 */
	Bundle questions;
}
