package com.lanrinex.nanobox;

import android.content.Intent;
import android.content.res.Configuration;

import com.lanrinex.nanobox.base.IActivityCallback;

/**
 * 空实现，插件只重写需要的回调。
 * Empty implementation of every activity callback; a plugin overrides only the ones it needs and
 * may call super on any of them.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

	/**
	 * Every body is empty, so an override may always call super. A method added to
	 * IActivityCallback needs an empty body here too.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
