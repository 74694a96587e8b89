/*
 * Fetches the login page HTML. On success it hands the HTML to the main thread to load into the
 * WebView, and on failure it closes the activity.
 */
package com.galvolin.ui.web;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.network.ExternalUrlRequest;

class LoginPageRequest extends ExternalUrlRequest {
	final WebLoginActivity owner;

	LoginPageRequest(WebLoginActivity webloginactivity, String url) {
		super(url);
		owner = webloginactivity;
	}

	@Override
	protected void onExternalUrlFailed(int errorCode, String errorMessage) {
		owner.finish();
	}

	@Override
	protected void onExternalUrlSuccess(String html) {
		GalvolinController.getInstance().post2MainThread(new LoadPageRunnable(this, html));
	}
}
