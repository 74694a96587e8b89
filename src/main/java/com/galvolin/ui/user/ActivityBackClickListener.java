/*
 * Click handler that closes the whole user-center activity hosting the mobile-bind fragment,
 * instead of stepping back one screen.
 */
package com.galvolin.ui.user;

import android.view.View;

class ActivityBackClickListener implements View.OnClickListener {
	final MobileBindFragment owner;

	ActivityBackClickListener(MobileBindFragment mobileBindFragment) {
		super();
		owner = mobileBindFragment;
	}

	@Override
	public void onClick(View arg0) {
		((OriginalUserCenterActivity) owner.getActivity()).exitActivity();
	}

}
