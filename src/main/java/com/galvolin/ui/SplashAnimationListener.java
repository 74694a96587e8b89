/*
 * Chains splash frames. Each frame's animation carries a listener with its own index, and when
 * that animation ends the listener either asks SplashActivity to show the next frame or, after the
 * last frame, opens the configured main activity.
 */
package com.galvolin.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 遍历的动画监听
 */            
class SplashAnimationListener implements Animation.AnimationListener {

	SplashAnimationListener(SplashActivity splashActivity, int frameIndex, int frameCount, ImageView imageview) {
		activity = splashActivity;
		index = frameIndex;
		total = frameCount;
		imageView = imageview;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// With total 3, indexes 0 and 1 advance to the next frame and index 2 falls through; a
		// total of 0 or 1 falls through at once.
		if (index < total - 1) {
			activity.showSplashFrame(imageView, index + 1, total);
		} else {
			// A null or empty class name ends the chain with no activity opened.
			if (activity.mainActivityClass != null && activity.mainActivityClass.length() > 0) {
				activity.openActivityByName(activity.mainActivityClass);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	final SplashActivity activity;
	private final int index;
	private final int total;
	private final ImageView imageView;

}
