package com.galvolin.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.impl.LoginActivityManager;

/**
 * Base of the login window. It sets no content of its own; subclasses call setContentView after
 * super.onCreate. While it is open it is the login window of LoginActivityManager, so the progress
 * dialog opens on it and a second login request is not started.
 */
@SuppressLint("NewApi")
public class LoginActivity extends Activity {

	/**
	 * Framework fragment manager; the fragments are android.app.Fragment.
	 */
	public FragmentManager fragmentManager;

	/**
	 * The active activity before this one, given back when this window goes.
	 */
	private Activity previousActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getFragmentManager();
		LoginActivityManager manager = GalvolinController.getInstance().getActivityManager();
		// This is read before this window registers itself, or it would record itself as its own
		// predecessor.
		previousActivity = manager.getActiveActivity();
		manager.setLoginActivity(this);
		// Both entries are set together; onDestroy clears each one only if it still points here.
		manager.setActiveActivity(this);
	}

	@Override
	protected void onDestroy() {
		LoginActivityManager manager = GalvolinController.getInstance().getActivityManager();
		// A new login window may already have registered itself; only this one's entries are
		// cleared.
		if (manager.getLoginActivity() == this) {
			manager.clearLoginActivity();
		}
		if (manager.getActiveActivity() == this) {
			manager.setActiveActivity(previousActivity);
		}
		// Dropped so the destroyed window no longer keeps the earlier activity reachable.
		previousActivity = null;
		super.onDestroy();
	}
}
