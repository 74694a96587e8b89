/*
 * Click listener that asks the host activity, which must be an OriginalLoginActivity, to show the
 * phone registration fragment.
 */
package com.galvolin.ui.origin;

import android.view.View;

class ShowPhoneRegisterClickListener implements View.OnClickListener{
	final LoginFragment main;
	ShowPhoneRegisterClickListener(LoginFragment main){
		this.main = main;
	}
	@Override
	public void onClick(View v) {
		((OriginalLoginActivity) main.getActivity()).showPhoneRegisterFragment();
	}
}
