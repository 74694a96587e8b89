/*
 * Unbound service that only stays started; START_STICKY asks the system to restart it after its
 * process is killed.
 */
package com.galvolin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台常驻服务(ControllerConfig.startStatServiceFlag 为 true 时启动)，保持进程存活以便统计发送。
 */
public class GalvolinService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// null means no client can bind to it.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
}
