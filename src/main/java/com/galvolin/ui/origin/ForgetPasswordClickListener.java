/*
 * Click listener that asks the host activity to show its main login fragment; the fragment's
 * activity must be an OriginalLoginActivity, or the cast throws.
 */
package com.galvolin.ui.origin;

import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener{
	final LoginFragment main;
	ForgetPasswordClickListener(LoginFragment main){
		this.main = main;
	}
	@Override
	public void onClick(View v) {
		((OriginalLoginActivity) main.getActivity()).showMainLoginFragment();
	}
}
