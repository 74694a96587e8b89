/*
 * Application subclass that prepares shared resources and crash reporting when the process starts,
 * and logs creation and termination through the debug logger.
 */
package com.galvolin.engine;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.galvolin.utils.Debug;
import com.galvolin.utils.NotProguard;
import com.galvolin.utils.ResourcesUtil;

/**
 * galvolin application class for Java initialization.
 */
public class GalvolinApplication extends Application implements NotProguard {

	@Override
	public Context getApplicationContext() {
		return super.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Resources are set up before crash reporting starts, and both run once per process, ahead
		// of any activity.
		ResourcesUtil.initResources(this);
		// 初始化异常监听
		CrashReport.initCrashReport(getApplicationContext());
		Debug.d("GalvolinApplication", "BaseGalvolinApplication");
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		Debug.d("GalvolinApplication", "onTerminate");
	}
}
