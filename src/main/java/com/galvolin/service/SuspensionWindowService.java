/*
 * Hosts a floating icon in a system-alert window over other apps. Its position and gesture state
 * live in package-visible fields that the touch, click and edge-snap helpers read and write
 * directly. The window is added in onCreate and removed in onDestroy. Starting or binding the
 * service hides it, and setFloatVisible(true) shows it again only for a logged-in user. After a
 * release or a reshow, a delayed EdgeSnapTask slides most of the icon off its edge until the next
 * touch.
 */
package com.galvolin.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.R;

public class SuspensionWindowService extends Service {
	
	LinearLayout floatLayout = null; 
	WindowManager.LayoutParams layoutParams = null; 
	WindowManager windowManager = null; 
	ImageView floatIcon = null;
	TranslateAnimation moveAnimation;
	
	public class LocalBinder extends Binder {
		public SuspensionWindowService getService() {
			return SuspensionWindowService.this;
		}
	}
	
	public LocalBinder binder = new LocalBinder();
	/**
	 * dragging is true from the first move until release. idle is true from release until a snap
	 * task slides the icon or a new touch begins. EdgeSnapTask acts only when dragging is false
	 * and idle is true.
	 */
	protected boolean dragging = false;
	protected boolean idle = true;
	
	/**
	 * Tags passed to EdgeSnapTask to name the side the icon was snapped to; they are only compared
	 * for equality.
	 */
	int leftEdge = 1;
	int rightEdge = 2;
	@SuppressLint("InflateParams")
	private void createFloatView() {
		layoutParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
	    // The system-alert type places the window above other apps, and NOT_FOCUSABLE leaves key
	    // input with the window underneath.
	    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    layoutParams.format = PixelFormat.RGBA_8888;
	    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
	    // With LEFT|TOP gravity, x and y are offsets from the top-left corner, matching the raw
	    // screen coordinates the touch listener assigns.
	    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
	    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
	    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
	    DisplayMetrics dm = new DisplayMetrics();
	    windowManager.getDefaultDisplay().getMetrics(dm);
	    layoutParams.x = 0;
	    // Starts at the left edge, halfway down the screen.
	    layoutParams.y = dm.heightPixels / 2;

	    floatLayout = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.tivic_float_layout, null);
	    windowManager.addView(floatLayout, layoutParams);
	    floatIcon = (ImageView)floatLayout.findViewById(R.id.float_id);
	    // Measuring with UNSPECIFIED specs gives the icon a measured size at once, which the touch
	    // listener needs to center the window on the finger.
	    floatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	    
	    floatIcon.setOnTouchListener(new SuspensionTouchListener(this));
	    
	    floatIcon.setOnClickListener(new SuspensionClickListener(this));
	    
	}
	/**
	 * Raw screen coordinates of the last press and release. upRawX also decides which edge
	 * setFloatVisible snaps to; it is 0 before any touch, so the first reshow goes left.
	 */
	float downRawX = 0;
	float downRawY = 0;
	float upRawX = 0;
	float upRawY = 0;
	
	/**
	 * Animates the view sideways by distX over one second, and fillAfter keeps it drawn at the
	 * shifted spot. The window itself does not move, and the clearAnimation call on the next touch
	 * puts the icon back.
	 */
	void slideBy(View view, float distX) {
		moveAnimation = new TranslateAnimation(0, distX, 0, 0);
		moveAnimation.setDuration(1000);
		moveAnimation.setRepeatCount(0); // 执行完成后重新执行几次
		moveAnimation.setFillAfter(true);
		view.startAnimation(moveAnimation);
	}
	
	void snapToEdge(ImageView icon, int edge) {
		// A Handler created this way uses the calling thread's looper, so the delayed task runs on
		// that thread.
		Handler handler = new Handler();
		
		handler.postDelayed(new EdgeSnapTask(this, edge), 1000);
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		createFloatView();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start command hides the icon; it reappears only through setFloatVisible(true).
		setFloatVisible(false);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(floatLayout != null) {
			windowManager.removeView(floatLayout);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		setFloatVisible(false);
		return binder;
	}
	
	/**
	 * Any exception during the controller or session lookup counts as logged out.
	 */
	private boolean isLoggedIn() {
		try {
			return GalvolinController.getInstance() != null
			&& GalvolinController.getInstance().getUserSession() != null
			&& GalvolinController.getInstance().getUserSession()
					.getActiveUser() != null;
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Showing requires a logged-in user and re-snaps the icon toward the side it was last released
	 * on. Hiding always applies, whatever the login state.
	 */
	public void setFloatVisible(boolean visible) {
		if (visible) {
			if (isLoggedIn()) {
				floatLayout.setVisibility(View.VISIBLE);
				
				DisplayMetrics dm = new DisplayMetrics();
				windowManager.getDefaultDisplay().getMetrics(dm);
				if (upRawX > (dm.widthPixels / 2)) {
					snapToEdge(floatIcon, rightEdge);
				}
				else {
					snapToEdge(floatIcon, leftEdge);
				}
			}
		} else {
			floatLayout.setVisibility(View.GONE);
		}
	}
	
}
