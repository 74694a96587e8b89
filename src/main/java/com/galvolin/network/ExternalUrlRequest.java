/*
 * Builds a call to an address the caller supplies, adding the app and channel ids from
 * GalvolinController; ExternalUrlResponse parses the reply.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.GalvolinString;

public abstract class ExternalUrlRequest extends GalvolinRequest {
    public ExternalUrlRequest(String url) {
        // No base URL is put in front of the address here.
        setRequestAddress(url);
        addParam("app_id", GalvolinController.getInstance().getAppId());
        addParam("channel_id", GalvolinController.getInstance().getChannelId());
        loadingMessage = GalvolinString.network_loading_login;
        setResponse(new ExternalUrlResponse(this));
    }

    protected abstract void onExternalUrlSuccess(String url);
    protected abstract void onExternalUrlFailed(int errorCode, String errorMessage);
}
