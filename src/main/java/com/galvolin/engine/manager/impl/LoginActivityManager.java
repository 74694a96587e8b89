/*
 * Tracks the login screen and the current activity for the user manager, and launches the login
 * and user-center screens with the controller's screen orientation. beginLogin sets loginStarted
 * before it launches login. setLoginActivity records the login screen. clearLoginActivity resets
 * both the flag and that record. UserManagerImpl reads isLoginActive to drop repeated login and
 * switch requests.
 */
package com.galvolin.engine.manager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.ConfigurableManager;
import com.galvolin.ui.origin.OriginalLoginActivity;
import com.galvolin.ui.user.OriginalUserCenterWebActivity;

import java.lang.ref.SoftReference;

public class LoginActivityManager implements ConfigurableManager {

	private boolean loginStarted = false;
	private boolean initialized = false;

	/**
	 * Soft references let the system reclaim these activities under memory pressure, so the
	 * getters can return null even after a set.
	 */
	private SoftReference<Activity> activeActivity;
	private SoftReference<Activity> loginActivity;
	
	private void launchUserCenter(Context context) {

		final Intent intent = new Intent(context, OriginalUserCenterWebActivity.class);
		// NEW_TASK is needed because the caller may pass a non-activity context, and starting an
		// activity from one requires this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("screen_orientation", GalvolinController.getInstance().getScreenOrientation());
		context.startActivity(intent);
	}
	
	
	private void startLogin(Activity context) {
		final Intent intent = new Intent(context, OriginalLoginActivity.class);
		intent.putExtra("screen_orientation", GalvolinController.getInstance().getScreenOrientation());
		context.startActivity(intent);
	}

	public void clearLoginActivity() {
		loginStarted = false;
		
		if(loginActivity != null) {
			loginActivity.clear();
			loginActivity = null;
		}
	}
	
	public void beginLogin(Activity activity) {
		loginStarted = true;
		startLogin(activity);
	}

	public void openUserCenter(Context context) {
		launchUserCenter(context);
	}
	
	public Activity getLoginActivity() {
		return loginActivity == null ? null : loginActivity.get();
	}
	/**
	 * Unlike beginLogin, this leaves loginStarted unchanged, so on its own it does not make
	 * isLoginActive return true.
	 */
	public void showLogin(Activity activity) {
		startLogin(activity);
	}
	
	public void setActiveActivity(Activity activity) {
		activeActivity = new SoftReference<Activity>(activity);
	}
	
	public boolean isLoginActive() {
		// All three must hold: the flag is set, a login activity was registered, and that activity
		// is still alive and not finishing.
		if(loginStarted == true && loginActivity != null && loginActivity.get() != null) {
			// The reference is read again because a soft reference can be cleared between two
			// reads; the null check below covers that case.
			final Activity activity = loginActivity.get();
			return activity == null ? false : !activity.isFinishing();
		}
		
		return false;
	}

	public void setLoginActivity(Activity activity) {
		this.loginActivity = new SoftReference<Activity>(activity);
	}
	
	public Activity getActiveActivity() {
		return activeActivity == null ? null : activeActivity.get();
	}

	@Override
	public void init(GalvolinRunConfig runConfig) {
	}

	@Override
	public void release() {
	}
}
