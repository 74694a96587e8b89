/*
 * Click handler that steps the mobile-bind fragment back one screen through its navigateBack
 * method.
 */
package com.galvolin.ui.user;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MobileBindFragment owner;

	BackClickListener(MobileBindFragment mobileBindFragment) {
		super();
		owner = mobileBindFragment;
	}

	@Override
	public void onClick(View arg0) {
		owner.navigateBack();
	}

}
