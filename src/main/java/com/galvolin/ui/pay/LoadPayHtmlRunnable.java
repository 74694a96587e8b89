/*
 * Loads the pay-page HTML that PayPageTask fetched into the activity's WebView, using the request
 * URL as base so relative references resolve.
 */
package com.galvolin.ui.pay;

class LoadPayHtmlRunnable implements Runnable {
	final PayPageTask owner;
	private final String baseUrl;
	private final String html;

	LoadPayHtmlRunnable(PayPageTask owner, String baseUrl, String html) {
		this.owner = owner;
		this.baseUrl = baseUrl;
		this.html = html;
	}

	@Override
	public void run() {
		owner.activity.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
	}
}
