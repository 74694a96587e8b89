/*
 * Builds a one-column screen holding a status line and five buttons: login, pay, submit role data,
 * logout and exit. It registers a listener that logs every SDK callback and shows the latest one,
 * then initialises the SDK. Each Activity lifecycle, result, permission and configuration callback
 * goes to the NaNoSDK singleton after the platform's own handling. Back press is the one
 * exception: the SDK sees it before the platform does.
 */
package com.lanrinex.nanobox.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.nanobox.NaNoSDK;
import com.lanrinex.nanobox.base.INaNoSDKListener;
import com.lanrinex.nanobox.param.PayParams;
import com.lanrinex.nanobox.param.UserExtraData;
import com.lanrinex.nanobox.plugin.NaNoPay;
import com.lanrinex.nanobox.plugin.NaNoUser;
import com.lanrinex.nanobox.verify.LoginResult;

/**
 * 示例游戏的主界面：转发生命周期，初始化 NaNoSDK，显示每个回调，每个 SDK 调用一个按钮。
 * The example game's screen: forwards its lifecycle, initialises NaNoSDK, shows every callback
 * and has one button per SDK call.
 */
public class GameActivity extends Activity {

	/**
	 * The launcher harness collects callbacks by reading log lines under this tag, so renaming it
	 * hides them there.
	 */
	private static final String TAG = "GameActivity";

	/**
	 * Set in onCreate before the SDK listener exists. Because show() replaces its text, it only
	 * ever holds the most recent callback.
	 */
	TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		status = new TextView(this);
		root.addView(status);
		addButton(root, "登录", new View.OnClickListener() {
			public void onClick(View v) {
				NaNoUser.getInstance().login();
			}
		});
		addButton(root, "支付", new View.OnClickListener() {
			public void onClick(View v) {
				NaNoPay.getInstance().pay(samplePayParams());
			}
		});
		addButton(root, "提交角色", new View.OnClickListener() {
			public void onClick(View v) {
				NaNoUser.getInstance().submitExtraData(sampleRoleData(3));
			}
		});
		addButton(root, "注销", new View.OnClickListener() {
			public void onClick(View v) {
				NaNoUser.getInstance().logout();
			}
		});
		addButton(root, "退出", new View.OnClickListener() {
			public void onClick(View v) {
				NaNoUser.getInstance().exit();
			}
		});
		setContentView(root);

		// Registered before init() so that any result the SDK reports during or right after init
		// already has a receiver.
		NaNoSDK.getInstance().setSDKListener(new INaNoSDKListener() {
			public void onResult(int code, String msg) {
				show("onResult(" + code + ") " + msg);
			}

			public void onLoginResult(String token) {
				show("onLoginResult " + token);
			}

			public void onSwitchAccount() {
				show("onSwitchAccount");
			}

			public void onSwitchAccount(String token) {
				show("onSwitchAccount " + token);
			}

			public void onLogout() {
				show("onLogout");
			}

			public void onAuthResult(LoginResult result) {
				show("onAuthResult " + result);
			}
		});
		// init receives this Activity before the first lifecycle hook is forwarded. The overrides
		// below then pass each later hook in the order the platform delivers it.
		NaNoSDK.getInstance().init(this);
		NaNoSDK.getInstance().onCreate();
	}

	void addButton(LinearLayout root, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		root.addView(button);
	}

	/**
	 * Logs on the calling thread, then posts the text change to the UI thread. The caller's thread
	 * is not known here, and a view may only be changed on the UI thread.
	 */
	void show(final String text) {
		Log.i(TAG, text);
		runOnUiThread(new Runnable() {
			public void run() {
				status.setText(text);
			}
		});
	}

	/** 固定的示例订单：6.50 元的 60 钻石。 A fixed sample order: 60 diamonds for 6.50 yuan. */
	static PayParams samplePayParams() {
		PayParams params = new PayParams();
		params.setProductId("diamond_60");
		params.setProductName("60钻石");
		params.setProductDesc("60钻石礼包");
		// Price is in the smallest currency unit: 650 is the 6.50 yuan named in the comment above.
		params.setPrice(650);
		params.setBuyNum(1);
		params.setCoinNum(60);
		params.setServerId("1");
		params.setServerName("一区");
		params.setRoleId("1001");
		params.setRoleName("勇者");
		params.setRoleLevel(10);
		params.setVip(0);
		params.setOrderNo("game-order-1");
		params.setOrderName("60钻石");
		params.setExtData("ext");
		return params;
	}

	/**
	 * Uses the same role, server and level as the sample order; only the data type comes from the
	 * caller. Here the level is a string and the server id a number, the reverse of PayParams.
	 */
	static UserExtraData sampleRoleData(int dataType) {
		UserExtraData data = new UserExtraData();
		data.setDataType(dataType);
		data.setRoleID("1001");
		data.setRoleName("勇者");
		data.setRoleLevel("10");
		data.setServerID(1);
		data.setServerName("一区");
		data.setMoneyNum(100);
		// Times are whole seconds since the epoch; for example 12,345 ms becomes 12 s. Both
		// creation and level-up are stamped with the current moment.
		data.setRoleCreateTime(System.currentTimeMillis() / 1000);
		data.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
		data.setVip(0);
		return data;
	}

	@Override
	protected void onStart() {
		super.onStart();
		NaNoSDK.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		NaNoSDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		NaNoSDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		NaNoSDK.getInstance().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		NaNoSDK.getInstance().onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NaNoSDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		NaNoSDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		NaNoSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		NaNoSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		NaNoSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed() {
		// Forwarded before super, because the default onBackPressed may finish the Activity; this
		// way the SDK sees the press first.
		NaNoSDK.getInstance().onBackPressed();
		super.onBackPressed();
	}
}
