/*
 * Controls a floating toolbar window provided by SuspensionWindowService. show starts and binds
 * the service when allowed, then posts a task that makes the window visible. hide posts a task
 * that hides it, and release unbinds and stops the service. mSusService is set only by
 * SuspensionServiceConnection once binding completes, so visibility calls made before that do
 * nothing.
 */
package com.galvolin.engine.manager.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.provider.Settings;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractToolBarManager;
import com.galvolin.event.handler.AccountEventHandler;
import com.galvolin.service.SuspensionWindowService;

import java.lang.ref.SoftReference;

public final class ToolBarManagerImpl extends AbstractToolBarManager {
	
	SuspensionWindowService mSusService;
	
	private ServiceConnection mServiceConnection = new SuspensionServiceConnection(this);
	
	@SuppressLint("NewApi")
	public ToolBarManagerImpl(Context activityContext) {
		
		// The context is cast, so a non-activity context throws ClassCastException here.
		activityRef = new SoftReference<Activity>((Activity)activityContext);
	}
	
	private void requestFloatView(Activity activity) {
		// The service is requested only when none is bound and overlays are allowed. They always
		// are below API 23; from 23 on, the draw-over-apps permission is needed.
		if ((mSusService == null) 
			&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) ) {
			
			Intent susServiceIntent = new Intent(activity, SuspensionWindowService.class);
			// Starting the service as well as binding keeps it alive beyond the binding, which is
			// why release also calls stopSelf.
			activity.startService(susServiceIntent);
			activity.bindService(susServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
		}
	}
	
	final void setUserCenterGone() {
		if (mSusService != null)
			mSusService.setFloatVisible(false);
	}
	
	final void setUserCenterVisible() {
		if (mSusService != null)
			mSusService.setFloatVisible(true);
	}
	
	private void stopFloatView(Activity activity) {
		if (mSusService != null && activity != null) {
			activity.unbindService(mServiceConnection);
		}
	}
	
	@Override
	public void hide() {
		GalvolinController.getInstance().post2MainThread(new HideUserCenterTask(this));
	}

	@Override
	public void registerAccountEvent(Activity activity, final AccountEventHandler handler) {
		if (handler != null)
			GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
	}

	@Override
	public void release() {
		// Nothing is torn down before the service connects, and mSusService is cleared so a later
		// show can bind again.
		if((mSusService != null) && (activityRef != null)) {
			stopFloatView(activityRef.get());
			mSusService.stopSelf();
			mSusService = null;
		}
	}

	@Override
	public void show() {
		
		// Binding is asynchronous, so on a first show the posted task may run before mSusService
		// is set and do nothing. The connection then makes the window visible itself.
		requestFloatView(getActivityContext());
		GalvolinController.getInstance().post2MainThread(new ShowUserCenterTask(this));
	}

	
}
