package com.galvolin.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Cancels pages with certificate errors and decides how links open.
 */
class LoginWebViewClient extends WebViewClient {
	final WebLoginActivity owner;

	LoginWebViewClient(WebLoginActivity webloginactivity) {
		super();
		owner = webloginactivity;
	}

	@Override
	public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
		// Refuse pages with invalid certificates
		sslerrorhandler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// Links on the login server load in the same WebView, the one with the js2java bridge.
		String host = Uri.parse(url).getHost();
		if ((url.startsWith("http") || url.startsWith("https")) && host != null && host.equalsIgnoreCase(Uri.parse(owner.loginUrl).getHost())) {
			owner.webView.loadUrl(url);
		} else {
			// Other sites and schemes go to an outside app; a link with no app to handle it is ignored.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				owner.startActivity(intent);
			} catch (Exception exception) {
			}
		}
		return true;
	}
}
