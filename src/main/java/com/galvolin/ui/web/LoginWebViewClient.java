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
	public boolean shouldOverrideUrlLoading(WebView webview, String s) {
		// The "https" check is covered by the "http" prefix; such links load in the same WebView.
		if (s.startsWith("http") || s.startsWith("https")) {
			owner.webView.loadUrl(s);
		} else {
			// Other schemes go to an outside app; a link with no app to handle it is ignored.
			try {
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
				owner.startActivity(intent);
			} catch (Exception exception) {
			}
		}
		return true;
	}
}
