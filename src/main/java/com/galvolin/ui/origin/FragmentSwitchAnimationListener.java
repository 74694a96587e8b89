/*
 * Runs the second half of a fragment switch. When the outgoing rotation ends, it puts the new
 * fragment into the activity's container, records it as currentFragment and starts the incoming
 * rotation. It reaches the activity's fragment manager, container and current-fragment state
 * through the FragmentSwitchRunnable that created it. It passes itself to
 * FragmentShowAnimationListener for the stage after that rotation.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.galvolin.ui.animation.Rotate3dAnimation;
import com.galvolin.utils.R;

class FragmentSwitchAnimationListener implements Animation.AnimationListener{
	final FragmentSwitchRunnable switchRunnable;
	private final Bundle arguments;
	private final BaseFragment fragment;
	private final boolean enter;

	FragmentSwitchAnimationListener(FragmentSwitchRunnable tag, Bundle arguments, BaseFragment fragment, boolean enter) {
		switchRunnable = tag;
		this.arguments = arguments;
		this.fragment = fragment;
		this.enter = enter;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Arguments are applied only when a bundle was supplied; null leaves the fragment's
		// existing arguments untouched.
		if (arguments != null) {
			fragment.setArguments(arguments);
		}
		// commitAllowingStateLoss lets the replace go ahead even if the activity has already saved
		// its state, instead of throwing.
		switchRunnable.activity.fragmentManager.beginTransaction()
		.replace(R.id.sevenga_fragment_container, fragment)
		.commitAllowingStateLoss();
		switchRunnable.activity.currentFragment = fragment;
		float centerX = switchRunnable.activity.fragmentContainer.getWidth() / 2.0f;
		float centerY = switchRunnable.activity.fragmentContainer.getHeight()/ 2.0f;
		// A container that is not yet laid out reports zero size; measuring with unspecified specs
		// (0, 0) gives its wrapped size, so the pivot is not the top-left corner.
		if (centerX == 0 || centerY == 0) {
			switchRunnable.activity.fragmentContainer.measure(0, 0);
			centerX = switchRunnable.activity.fragmentContainer.getMeasuredWidth() / 2.0f;
			centerY = switchRunnable.activity.fragmentContainer.getMeasuredHeight()/ 2.0f;
		}
		// The direction code is 0 when entering and 2 otherwise; fill-after keeps the final
		// transform applied once the rotation ends.
		Rotate3dAnimation rotation = new Rotate3dAnimation(centerX, centerY, enter ? 0 : 2);
		rotation.setInterpolator(new DecelerateInterpolator());
		rotation.setFillEnabled(true);
		rotation.setFillAfter(true);
		rotation.setAnimationListener(new FragmentShowAnimationListener(this));
		switchRunnable.activity.fragmentContainer.startAnimation(rotation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
