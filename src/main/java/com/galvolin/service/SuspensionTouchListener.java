/*
 * Lets the user drag the floating icon and snaps it to the nearer side on release. Down records
 * the start point, stops any edge slide and restores full opacity, and move keeps the window
 * centered under the finger. Up sets x to zero or the screen width and schedules an EdgeSnapTask.
 * It reports the event as consumed only for a real drag, so a short tap still reaches the click
 * listener.
 */
package com.galvolin.service;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

class SuspensionTouchListener implements View.OnTouchListener {
	final SuspensionWindowService service;

	SuspensionTouchListener(SuspensionWindowService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = false;
		DisplayMetrics dm = new DisplayMetrics();
		service.windowManager.getDefaultDisplay().getMetrics(dm);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				service.downRawX = event.getRawX();
				service.downRawY = event.getRawY();
				
				service.floatIcon.clearAnimation();
				// Clearing idle makes any EdgeSnapTask still pending from an earlier release do
				// nothing.
				service.idle = false;
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					service.floatIcon.setAlpha(1.0f);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				service.dragging = true;
				// Subtracting half the measured size centers the icon under the finger; for a
				// 100px-wide icon at rawX 500, the window x becomes 450.
				service.layoutParams.x = (int) event.getRawX() - service.floatIcon.getMeasuredWidth()/2;
				service.layoutParams.y = (int) event.getRawY() - service.floatIcon.getMeasuredHeight()/2;
				service.windowManager.updateViewLayout(service.floatLayout, service.layoutParams);
				break;
			case MotionEvent.ACTION_UP:
				service.dragging = false;
				// Setting idle lets the delayed EdgeSnapTask act, unless a new touch clears it
				// first.
				service.idle = true;
				// Releasing right of center picks the right edge. On a 1080px-wide screen, rawX
				// 541 goes right and 540 goes left.
				if (event.getRawX() > (dm.widthPixels/2)) {
					service.layoutParams.x = dm.widthPixels;
					service.layoutParams.y = (int) event.getRawY() - service.floatIcon.getMeasuredHeight()/2;
					service.windowManager.updateViewLayout(service.floatLayout, service.layoutParams);
					service.snapToEdge(service.floatIcon, service.rightEdge);
				}
				else {
					service.layoutParams.x = 0;
					service.layoutParams.y = (int) event.getRawY() - service.floatIcon.getMeasuredHeight()/2;
					service.windowManager.updateViewLayout(service.floatLayout, service.layoutParams);
					service.snapToEdge(service.floatIcon, service.leftEdge);
				}
	
				service.upRawX = event.getRawX();
				service.upRawY = event.getRawY();
				// A drag of at least 10px on either axis consumes the event
				if( Math.abs(service.upRawX - service.downRawX) < 10 && Math.abs(service.upRawY - service.downRawY) < 10 ) {
				} else {
					consume = true;
				}
				break;
		}
		return consume;
	}
}
