/*
 * Copies each question from a successful reply into the request's Bundle, keyed by question id,
 * then hands that Bundle to the success callback.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;
import com.galvolin.utils.GalvolinString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GetValidQuestionResponse implements Response {
	final GetValidQuestionRequest request;

	GetValidQuestionResponse(GetValidQuestionRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		JSONObject data = result.getData();
		switch(returnCode) {
		case 0:// success
			try {
				JSONArray questions = data.getJSONArray("questions");
				for (int i = 0; i < questions.length(); i++) {
					JSONObject item = questions.getJSONObject(i);
					String questionId = item.getString("id");
					String question = item.getString("question");
					// A repeated id replaces the earlier question stored under that key.
					request.questions.putString(questionId, question);
				}
			} catch (JSONException e) {
				Debug.w(e);
			}
			request.onGetQuestionSuccess(request.questions);
			break;
		case -104:// login_password incorrect
			request.onGetQuestionFailed(returnCode, GalvolinString.network_login_password_incorrect);
			break;
		default:
			request.onGetQuestionFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
