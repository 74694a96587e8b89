/*
 * WebView client for the user center that cancels loads with certificate errors, keeps http(s)
 * links on the user-center host inside the WebView and hands every other link to the system.
 */
package com.galvolin.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvolin.utils.GalvolinString;

/**
 * webViewClinet
 * */
class UserCenterWebViewClient extends WebViewClient {
	final OriginalUserCenterWebActivity activity;

	UserCenterWebViewClient(OriginalUserCenterWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel(); 
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// An https link to another host fails the host test and goes to the system just like a
		// non-web scheme.
		if ((url.startsWith("http") || url.startsWith("https")) && isUserCenterHost(url)) {
			// 用户中心站点的 http(s) 链接在当前视图中加载,其他的交给系统处理
			activity.webView.loadUrl(url);
		} else { 
			try{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
			}catch(Exception e){
				// 无法处理的链接直接忽略
			}
		}
		return true;
	}

	/**
	 * Hosts compare case-insensitively; a URL with no host, in either argument, makes the result
	 * false.
	 */
	private static boolean isUserCenterHost(String url) {
		String host = Uri.parse(url).getHost();
		String centerHost = Uri.parse(GalvolinString.usercenter_web_url_string).getHost();
		return host != null && centerHost != null && host.equalsIgnoreCase(centerHost);
	}
}
