/*
 * Loads the shake animation resource and plays it on the login activity's fragment container; as a
 * Runnable it can be posted to run later on the UI thread.
 */
package com.galvolin.ui.origin;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galvolin.utils.R;

class ShakeAnimationRunnable implements Runnable{
	final OriginalLoginActivity activity;
	
	ShakeAnimationRunnable(OriginalLoginActivity act){
		activity = act;
	}
	
	@Override
	public void run() {
		final Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.tivic_shake);
		activity.fragmentContainer.startAnimation(shakeAnimation);
	}
}
