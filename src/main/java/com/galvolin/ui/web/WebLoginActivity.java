/*
 * Shows a QQ or Weibo login page in a WebView and turns the page's result into an account login.
 * onCreate picks the page from the service extra, configures the WebView, exposes itself to
 * scripts as js2java and starts fetching the page. The page later calls payResult with JSON, which
 * is parsed on the UI thread and passed to thirdPartyLogin.
 */
package com.galvolin.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.galvolin.network.NetworkUtil;
import com.galvolin.utils.R;
import com.galvolin.utils.GalvolinString;

import java.util.HashMap;
import java.util.Map;

public class WebLoginActivity extends Activity {
	private Button closeButton;
	/**
	 * Set in onCreate. It is the base URL for the loaded HTML and the host that link clicks are
	 * compared with.
	 */
	protected String loginUrl = "";
	protected TextView titleView;
	WebView webView;

	protected void thirdPartyLogin(String tpUid, String authCode) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("tp_uid", tpUid);
		// The second argument is "gavegame", the map holds "tp_uid" and the auth code goes as the access token.
		new WebTpLoginRequest(this, "gavegame", authCode, map).connect();
	}

	@JavascriptInterface
	public void closeDialog() {
	}

	@Override
	@JavascriptInterface
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Full screen with no title bar; requestWindowFeature must come before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Defaults to portrait. Only an extra equal to Configuration.ORIENTATION_LANDSCAPE (2)
		// switches to landscape, so 0 or any other value stays portrait.
		int screenOrientation = getIntent().getIntExtra("screen_orientation", 0);
		int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		setRequestedOrientation(requestedOrientation);
		setContentView(R.layout.tivic_fragment_szf);
		Intent intent = getIntent();
		titleView = (TextView) findViewById(R.id.pay_logo);
		webView = (WebView) findViewById(R.id.pay_szf);
		closeButton = (Button) findViewById(R.id.pay_close);
		closeButton.setOnClickListener(new LoginCloseClickListener(this));
		// The intent must carry a service extra, since a null here throws. Any value other than
		// weibo selects the QQ page.
		if (intent.getStringExtra("service").equals("weibo")) {
			loginUrl = NetworkUtil.getBaseUrl() + "/api/tpuser/weibologin";
			titleView.setText(GalvolinString.weibo_login);
		} else {
			loginUrl = NetworkUtil.getBaseUrl() + "/api/tpuser/qqlogin";
			titleView.setText(GalvolinString.qq_login);
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setBlockNetworkImage(false);
		// Pages are always fetched fresh, and the app-wide CookieManager refuses cookies.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		CookieManager.getInstance().setAcceptCookie(false);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new LoginWebViewClient(this));
		// Page scripts reach this activity's @JavascriptInterface methods, closeDialog and
		// payResult, through the name js2java.
		webView.addJavascriptInterface(this, "js2java");
		new LoginPageRequest(this, loginUrl).connect();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@JavascriptInterface
	public void payResult(String jsonStr) {
		runOnUiThread(new LoginResultRunnable(this, jsonStr));
	}
}
