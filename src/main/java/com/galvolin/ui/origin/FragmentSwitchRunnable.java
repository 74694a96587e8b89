/*
 * Starts a fragment switch on the login activity. It sets the title to the incoming fragment's
 * title, then rotates the current container content out. When that rotation ends,
 * FragmentSwitchAnimationListener swaps in the new fragment with the stored arguments and rotates
 * it in. The activity's currentFragment must be set before run is called.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;

import com.galvolin.ui.animation.Rotate3dAnimation;

class FragmentSwitchRunnable implements Runnable{
	final OriginalLoginActivity activity;
	private final boolean enter;
	private final BaseFragment fragment;
	private final Bundle arguments;

	FragmentSwitchRunnable(OriginalLoginActivity activity, BaseFragment fragment, boolean enter, Bundle arguments) {
		this.activity = activity;
		this.fragment = fragment;
		this.enter = enter;
		this.arguments = arguments;
	}

	@Override
	public void run() {
		// Called on the outgoing fragment while its view is still shown; currentFragment must be
		// non-null here.
		activity.currentFragment.onViewReady();//trigger current before hide
		activity.titleView.setText(fragment.getTitle());
		final float centerX = activity.fragmentContainer.getWidth() / 2.0f;
		final float centerY = activity.fragmentContainer.getHeight()/ 2.0f;
		// Direction 1 when entering, 3 otherwise.
		int rotateDir = enter ? 1 : 3;
		final Rotate3dAnimation rotation = new Rotate3dAnimation(centerX, centerY, rotateDir);
		// Fill-after holds the rotated-out pose until the listener replaces the fragment.
		rotation.setFillEnabled(true);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FragmentSwitchAnimationListener(this, arguments, fragment, enter));
		activity.fragmentContainer.startAnimation(rotation);
	}
}
