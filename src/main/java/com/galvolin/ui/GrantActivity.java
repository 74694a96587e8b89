/*
 * Permission screen. onResume shows the checking state, and 1.5 seconds later
 * PermissionCheckRunnable runs checkPermissions and passes its result to updateState. Tapping the
 * click area (GrantClickListener) either requests the runtime permissions that are still denied or
 * restarts the app through its launch intent. When the permission dialog returns,
 * onRequestPermissionsResult opens the overlay settings screen if drawing overlays is not yet
 * allowed. requestRequiredPermissions reads pendingPermissions, which checkPermissions fills, so
 * the check must run first.
 */
package com.galvolin.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galvolin.engine.controller.ControllerConfig;
import com.galvolin.utils.Debug;
import com.galvolin.utils.R;
import com.galvolin.utils.GalvolinString;

import java.util.ArrayList;

public class GrantActivity extends Activity {

	private ProgressBar progressBar;
	private TextView statusText;
	private View clickArea;

	protected String logTag = "GrantActivity ";
	
	// -1 checking, 0 needs manual grant, 1 all granted, 2 needs grant, 11 restarting
	final void updateState(int state) {
		// Only the text, focusability and progress visibility change. A state not listed leaves
		// the views as they are, and 11 hides the status text and shows only the spinner.
		switch (state) {
		case -1:
			statusText.setText(GalvolinString.permission_checking);
			clickArea.setFocusable(false);
			progressBar.setVisibility(View.VISIBLE);
			break;
		case 2:
			statusText.setText(GalvolinString.permission_need_grant);
			clickArea.setFocusable(true);
			progressBar.setVisibility(View.GONE);
			break;
		case 1:
			statusText.setText(GalvolinString.permission_restart);
			clickArea.setFocusable(true);
			progressBar.setVisibility(View.GONE);
			break;
		case 0:
			statusText.setText(GalvolinString.permission_need_manual);
			clickArea.setFocusable(false);
			progressBar.setVisibility(View.GONE);
			break;
		case 11:
			progressBar.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.GONE);
			break;
		}
	}

	protected ArrayList<String> pendingPermissions = new ArrayList<String>();

	@SuppressLint("NewApi")
	protected int checkPermissions() {
		// Cleared on each call, so the list reflects this check only. Example: with permissions A
		// and B, where A is denied without a rationale and B is granted, the list becomes [A] and
		// the result is 2.
		pendingPermissions.clear();
		String[] requiredPermissions = ControllerConfig.requiredPermissions;
		for (String per : requiredPermissions) {
			if (checkSelfPermission(per) == PackageManager.PERMISSION_DENIED) {
				pendingPermissions.add(per);
				if (shouldShowRequestPermissionRationale(per)) {
					// A denied permission whose rationale should be shown ends the loop with 0;
					// the list then holds only the denied entries up to and including it.
					return 0;
				}
			}
		}
		boolean hasUngrantedPermission = pendingPermissions != null
				&& pendingPermissions.size() > 0;
		return hasUngrantedPermission ? 2 : 1;
	}

	@SuppressLint("NewApi")
	protected void requestRequiredPermissions(int requestCode) {
		String[] items = new String[pendingPermissions.size()];
		// Uses the list filled by the latest checkPermissions call.
		items = pendingPermissions.toArray(items);
		requestPermissions(items, requestCode);
	}
	
	protected void restartApp(String protectAppName) {
		PackageManager packageManager = getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(getPackageName());

		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();

	}

	@SuppressLint("NewApi")
	protected void requestOverlayPermission(int requestCode) {
		// Settings.canDrawOverlays exists from API 23 on; when overlays are already allowed, no
		// screen is started.
		boolean canDrawOverlays = Settings.canDrawOverlays(this);
		if (!canDrawOverlays) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
			intent.setData(Uri.parse("package:" + getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.tivic_permission_grant_activity);

		progressBar = (ProgressBar) findViewById(R.id.tivic_progress_grant);
		statusText = (TextView) findViewById(R.id.tivic_textview_grant);
		clickArea = findViewById(R.id.tivic_click_grant);
		Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.tivic_fade_in);
		clickArea.startAnimation(inAnimation);
		
		Debug.i(logTag, "onCreate " + Thread.currentThread());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Debug.i(logTag, "onDestroy");
	}

	private long lastBackTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The first press, or any press more than 2000 ms after the last recorded one, only
			// shows a toast and records the time. A second press within that window finishes the
			// activity and exits the process.
			if ((System.currentTimeMillis() - lastBackTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Debug.i(logTag, "onLowMemory");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Debug.i(logTag, "onPause");
	}

	@Override
	@TargetApi(23)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Debug.i(logTag, "onRequestPermissionsResult");

		// The grant results are not read; the overlay step follows whatever the user chose, and
		// onResume checks the permissions again when the screen comes back.
		requestOverlayPermission(1001);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Debug.i(logTag, "onRestart");
	}

	Handler handler = new Handler();
	
	@Override
	protected void onResume() {
		super.onResume();
		Debug.i(logTag, "onResume");
		
		updateState(-1);
		// Each resume posts a new delayed check and sets a new click listener, so returning from a
		// dialog or a settings screen re-evaluates the state.
		handler.postDelayed(new PermissionCheckRunnable(this), 1500);
		
		clickArea.setOnClickListener(new GrantClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
