package com.lanrinex.nanobox.base;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 宿主 Application 的回调，由 NaNoSDK 转给 manifest 中配置的代理。
 * Host application callbacks, forwarded by NaNoSDK to the proxies named in the manifest. An
 * implementation needs a public no-arg constructor.
 */
public abstract interface IApplicationListener {

	/**
	 * Receives the host application's base context.
	 */
	public abstract void onProxyAttachBaseContext(Context context);

	public abstract void onProxyConfigutationChanged(Configuration newConfig);

	public abstract void onProxyCreate();

	public abstract void onProxyTerminate();
}
