package com.lanrinex.nanobox.base;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏主Activity的生命周期回调，由 NaNoSDK 按注册顺序转给插件。
 * Lifecycle of the game's main activity, forwarded by NaNoSDK to plugins in registration order.
 */
public abstract interface IActivityCallback {

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onBackPressed();

	public abstract void onConfigurationChanged(Configuration newConfig);

	/**
	 * Takes no arguments; a plugin already has its activity from the Activity constructor
	 * PluginFactory calls.
	 */
	public abstract void onCreate();

	public abstract void onDestroy();

	public abstract void onNewIntent(Intent intent);

	public abstract void onPause();

	/**
	 * The arguments come from the game's activity unchanged, in the same arrays.
	 */
	public abstract void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

	public abstract void onRestart();

	public abstract void onResume();

	public abstract void onStart();

	public abstract void onStop();
}
