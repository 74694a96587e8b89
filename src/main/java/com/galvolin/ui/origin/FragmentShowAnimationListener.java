package com.galvolin.ui.origin;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * End of a fragment switch: the new screen is in place, so the clicks switchFragment turned off
 * are turned back on.
 */
class FragmentShowAnimationListener implements Animation.AnimationListener {
	final FragmentSwitchAnimationListener switchListener;

	FragmentShowAnimationListener(FragmentSwitchAnimationListener switchListener) {
		this.switchListener = switchListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The window is reached through the switch chain rather than stored here.
		OriginalLoginActivity activity = switchListener.switchRunnable.activity;
		// Turns clicks back on for the whole container, not only for the new screen.
		activity.setClickableRecursive((ViewGroup) activity.fragmentContainer, true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
