/*
 * Hands StatBinder to bound clients; postLifeStats forwards a lifecycle code to the controller's
 * statistic manager as an action with no extra data.
 */
package com.galvolin.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.galvolin.engine.controller.GalvolinController;

/**
 * 生命周期统计服务(ControllerConfig.bindStatServiceFlag 为 true 时才绑定)。
 * postLifeStats：2 进入前台，3 进入后台；作为统计动作记录并发送。
 */
public class StatService extends Service {

	public class StatBinder extends Binder {
		public boolean postLifeStats(int code) {
			GalvolinController controller = GalvolinController.getInstance();
			// Without a controller nothing is sent, and false tells the caller so.
			if (controller == null) {
				return false;
			}
			controller.getStatisticManager().sendAction(code, null);
			return true;
		}
	}

	/**
	 * One binder per service instance, returned to every client that binds.
	 */
	private final StatBinder binder = new StatBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
