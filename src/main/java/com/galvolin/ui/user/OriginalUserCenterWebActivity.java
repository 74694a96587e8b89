/*
 * Web user center: a full-screen WebView loads a fixed user-center URL and the page talks back
 * through the "js2java" bridge. Page script calls getInfo to fetch the app, channel, user, login
 * token and device id as JSON, and closeDialog to close. The back key steps back through WebView
 * history first and only at its start asks, through a dialog, whether to leave.
 */
package com.galvolin.ui.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.R;
import com.galvolin.utils.GalvolinString;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OriginalUserCenterWebActivity extends UserCenterActivity {

	protected Bundle arguments;

	/**
	 * Package-visible so LoadUserCenterUrlRunnable and UserCenterWebViewClient can load URLs into
	 * it.
	 */
	WebView webView;
	
	/**
	 * 请求参数
	 * */
	private Map<String, String> params;

	 
	/**
	 * 返回按钮
	 * */
	public AlertDialog.Builder buildExitDialog() {
		// Confirm finishes the activity, cancel only dismisses the dialog; the caller creates and
		// shows it.
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setMessage(R.string.tivic_user_center_title_text);
		builer.setTitle(R.string.tivic_user_center_exit_text);
		builer.setPositiveButton(R.string.tivic_paymengt_alertdialog_positive_button,
				new ExitConfirmListener(this));
		builer.setNegativeButton(R.string.tivic_paymengt_alertdialog_neutral_button,
				new ExitCancelListener(this));
		return builer;
	}
	

	/**
	 * <b>加载用户中心页面</b>
	 */
	@JavascriptInterface
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		arguments = new Bundle();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		// 设置横竖屏
		int screenOrientation = getIntent().getIntExtra("screen_orientation", 0);
		// Only the landscape constant selects landscape; a missing extra (0) or any other value
		// selects portrait.
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE){
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}else{
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		setRequestedOrientation(screenOrientation);  

		setContentView(R.layout.tivic_fragment_user_center_web);
		 
 
		webView = (WebView) findViewById(R.id.user_center_szf);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setDomStorageEnabled(true);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setDefaultTextEncodingName("utf-8");

		webView.getSettings().setBlockNetworkImage(false);

		String user_center_url = GalvolinString.usercenter_web_url_string;

		webView.setWebChromeClient(new WebChromeClient());

		webView.setWebViewClient(new UserCenterWebViewClient(this));

		// Page scripts reach this activity's @JavascriptInterface methods, among them closeDialog
		// and getInfo, as js2java.
		webView.addJavascriptInterface(this, "js2java");
		
		// Loading is handed to the main thread through the controller after the WebView is fully
		// configured.
		GalvolinController.getInstance().post2MainThread(new LoadUserCenterUrlRunnable(this, user_center_url));
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed: it goes back a page when history allows, otherwise it opens
			// the exit dialog.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				AlertDialog.Builder builder = buildExitDialog();
				builder.create().show();
			}
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	

	/**
	 * 关闭用户中心界面
	 * */
	@JavascriptInterface
	public Boolean closeDialog() {
		finish();
		return true;
	}
	
	/**
	 * 获取 必要 参数发送给JS服务器
	 * */
	@JavascriptInterface
	public String getInfo() {
		// Read from the launching Intent on every call, so missing extras put null into the map.
		Intent i = this.getIntent();

		final String uid = i.getStringExtra("userId");
		final String token =  i.getStringExtra("loginToken");
		
		params = new HashMap<String, String>();		
		params.put("app_id", GalvolinController.getInstance().getAppId());
		params.put("channel_id", GalvolinController.getInstance().getChannelId());
		params.put("user_id", uid);
		params.put("login_token", token);
		params.put("udid", GalvolinController.getInstance().getSystemInfo().udid);
		// The map is a HashMap, so key order in the JSON text need not match the put order.
		return new JSONObject(params).toString();
	}
	
}
