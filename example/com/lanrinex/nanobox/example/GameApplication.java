/*
 * Passes the Application's attach, create, configuration-change and terminate callbacks to the
 * NaNoSDK singleton, each after the platform's own handling.
 */
package com.lanrinex.nanobox.example;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.lanrinex.nanobox.NaNoSDK;

/**
 * 示例游戏的 Application：把生命周期转给 NaNoSDK。
 * The example game's Application: forwards its lifecycle to NaNoSDK.
 */
public class GameApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after super, so the base context is already attached when the SDK receives both
		// objects.
		NaNoSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		NaNoSDK.getInstance().onAppCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		NaNoSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		NaNoSDK.getInstance().onAppTerminate();
	}
}
