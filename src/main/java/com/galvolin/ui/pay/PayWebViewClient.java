package com.galvolin.ui.pay;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Cancels pages with certificate errors; http(s) links load in the pay page, other links go to the system.
 * */
class PayWebViewClient extends WebViewClient {
	final PayActivity activity;

	PayWebViewClient(PayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling stops the load of the page that had the certificate error.
		handler.cancel(); 
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The "http" prefix also matches "https" links.
		if (url.startsWith("http") || url.startsWith("https")) {
			// http(s) 链接在当前视图中加载,其他的交给系统处理
			activity.webView.loadUrl(url);
		} else { 
			try{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
			}catch(Exception e){
				// 无法处理的链接直接忽略
			}
		}
		// true means the WebView never loads the URL on its own. If no app can open a non-http
		// link, the failure is ignored.
		return true;
	}
}
