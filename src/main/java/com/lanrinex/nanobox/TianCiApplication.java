package com.lanrinex.nanobox;

import android.content.Context;
import android.content.res.Configuration;

import com.lanrinex.nanobox.base.IApplicationListener;
import com.galvolin.engine.GalvolinApplication;

/**
 * Routes the proxy callbacks to the GalvolinApplication base, so its attach, create,
 * configuration and terminate logic runs through NaNoSDK's listener list.
 */
public class TianCiApplication extends GalvolinApplication implements
		IApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Context context) {
		super.attachBaseContext(context);
	}

	@Override
	public void onProxyConfigutationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onProxyCreate() {
		super.onCreate();
	}

	@Override
	public void onProxyTerminate() {
		super.onTerminate();
	}

}
