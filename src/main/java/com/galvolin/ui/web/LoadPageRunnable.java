/*
 * Loads the fetched login HTML into the activity's WebView with the login URL as base, so relative
 * links resolve against it.
 */
package com.galvolin.ui.web;

class LoadPageRunnable implements Runnable {
	final LoginPageRequest owner;
	private final String html;

	LoadPageRunnable(LoginPageRequest loginpagerequest, String pageHtml) {
		super();
		owner = loginpagerequest;
		html = pageHtml;
	}

	@Override
	public void run() {
		owner.owner.webView.loadDataWithBaseURL(owner.owner.loginUrl, html, "text/html", "UTF-8", null);
	}
}
