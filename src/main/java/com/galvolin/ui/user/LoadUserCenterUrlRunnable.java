/*
 * Loads the given URL into the user-center WebView; onCreate posts it to the main thread after the
 * WebView is set up.
 */
package com.galvolin.ui.user;

class LoadUserCenterUrlRunnable implements Runnable {
	final OriginalUserCenterWebActivity activity;
	private final String url;

	LoadUserCenterUrlRunnable(OriginalUserCenterWebActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		activity.webView.loadUrl(url);
	}
}
