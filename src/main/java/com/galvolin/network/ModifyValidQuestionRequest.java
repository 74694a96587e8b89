/*
 * Builds a call that replaces a user's security question, proving the old question id and answer
 * and supplying the new pair; the outcome comes back through ModifyValidQuestionResponse.
 */
package com.galvolin.network;

public abstract class ModifyValidQuestionRequest extends GalvolinRequest {
	public ModifyValidQuestionRequest(String userId, String loginToken, String oldQuestionId, String oldAnswer, String newQuestionId, String newAnswer) {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/usercenter/user_valid_question_modify");
		addParam("user_id", userId);
		addParam("login_token", loginToken);
		addParam("old_question_id", oldQuestionId);
		addParam("old_answer", oldAnswer);
		addParam("new_question_id", newQuestionId);
		addParam("new_answer", newAnswer);
		setResponse(new ModifyValidQuestionResponse(this));
	}
	protected abstract void onModifyQuestionSuccess();
	protected abstract void onModifyQuestionFailed(int errorCode, String errorMessage);
}
