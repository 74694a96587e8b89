/*
 * Pulls a URL out of an external-URL reply and passes it to the request's success callback;
 * otherwise it reports a failure.
 */
package com.galvolin.network;

import com.galvolin.utils.Debug;

import org.json.JSONException;
import org.json.JSONObject;

class ExternalUrlResponse implements Response {
    final ExternalUrlRequest request;

    ExternalUrlResponse(ExternalUrlRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Result result) {
        int returnCode = result.getCode();
        JSONObject data = result.getData();
        switch (returnCode) {
            // Here code 6, not 0, marks success, and the URL sits under the "data" key of the
            // result data.
            case 6: // success
                try {
                    String url = data.getString("data");
                    request.onExternalUrlSuccess(url);
                } catch (JSONException e) {
                    Debug.w(e);
                    // A parse failure reports the code the reply came with, 6, and not a separate
                    // code.
                    request.onExternalUrlFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
                }
                break;
            default:
                request.onExternalUrlFailed(returnCode, NetworkUtil.getCommonErrorMessage(returnCode));
                break;
        }
    }

}
