/*
 * Full-screen activity that shows a payment page fetched from the server in a WebView and reports
 * the outcome to the platform's payment manager. onCreate sets up the WebView, exposes itself to
 * page script as "js2java" and starts a PayPageTask whose response is loaded as HTML. Script calls
 * to closeDialog and payResult become Runnables on the UI thread.
 */
package com.galvolin.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.Button;

import com.galvolin.network.NetworkUtil;
import com.galvolin.utils.R;

public class PayActivity extends Activity {
	

	private Button closeButton;

	/**
	 * Package-visible so LoadPayHtmlRunnable, reached through PayPageTask, can load HTML into it.
	 */
	WebView webView;

	public AlertDialog.Builder buildCancelDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setMessage(R.string.tivic_pay_cancel_tips);
		builer.setTitle(R.string.tivic_pay_title);
		builer.setPositiveButton(R.string.tivic_dialog_confirm, new PayCancelListener(this));
		builer.setNegativeButton(R.string.tivic_dialog_cancel, new CancelDialogNegativeListener(this));
		return builer;
	}

	public AlertDialog.Builder buildResultDialog(String message) {
		AlertDialog.Builder builer = new AlertDialog.Builder(this);
		builer.setMessage(message);
		builer.setTitle(R.string.tivic_pay_title);
		builer.setPositiveButton(R.string.tivic_dialog_confirm, new ResultDialogConfirmListener(this));
		return builer;
	}

	/**
	 * 结束本次支付 .
	 */
	@JavascriptInterface
	public void closeDialog() {
		// Bridge calls arrive on a WebView background thread, so the finish work is posted to the
		// UI thread.
		runOnUiThread(new PayFinishRunnable(this));
	}

	/**
	 * <b>连接服务器去获取 支付界面</b>
	 */
	@JavascriptInterface
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
		// Must run before setContentView; requesting a window feature after content is added
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏

		// 设置横竖屏
		int screenOrientation = getIntent().getIntExtra("screen_orientation", 0);

		// Only the landscape constant maps to landscape; a missing extra (default 0), portrait or
		// any other value gives portrait.
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE){
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}else{
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		setRequestedOrientation(screenOrientation);  

		setContentView(R.layout.tivic_fragment_szf);

		Intent i = this.getIntent();

		final String userId = i.getStringExtra("userId");
		final String orderId = i.getStringExtra("orderId");

		webView = (WebView) findViewById(R.id.pay_szf);

		closeButton = (Button) findViewById(R.id.pay_close);

		closeButton.setOnClickListener(new PayCloseClickListener(this));

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setDomStorageEnabled(true);
		
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setDefaultTextEncodingName("utf-8");

		webView.getSettings().setBlockNetworkImage(false);

		String payUrl = NetworkUtil.getBaseUrl() + "/mobile/pay/select";

		webView.setWebChromeClient(new WebChromeClient());

		webView.setWebViewClient(new PayWebViewClient(this));

		// Page scripts reach this activity's @JavascriptInterface methods, among them closeDialog
		// and payResult, as the js2java object.
		webView.addJavascriptInterface(this, "js2java");
		
		new PayPageTask(this, userId, orderId, payUrl).connect();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// The back key is always consumed and never walks WebView history; other keys get default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			buildCancelDialog().create().show();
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

	@JavascriptInterface
	public void payResult(String jsonStr) {
		// Posted to the UI thread because PayResultRunnable shows a dialog.
		runOnUiThread(new PayResultRunnable(this, jsonStr));
	}

}
