/*
 * Splits the update-check result by code: 0 means current, 1 means an update exists and forwards
 * the result's data object as is, and any other code is reported as a failure.
 */
package com.galvolin.network;

import org.json.JSONObject;

class CheckUpdateResponse implements Response {
	final CheckUpdateRequest request;
	CheckUpdateResponse(CheckUpdateRequest request) {
		this.request = request;
	}

	@Override
	public void onResponse(Result result) {
		int returnCode = result.getCode();
		switch(returnCode) {
		case 0: // up to date
            request.onUpToDate();
			break;
		case 1: // update available
			JSONObject updateInfo = result.getData();
	        request.onUpdateAvailable(updateInfo);
			break;
		default: // check update failed
	        request.onCheckUpdateFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
			break;
		}
	}

}
