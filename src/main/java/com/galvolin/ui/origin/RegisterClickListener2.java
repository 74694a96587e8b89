package com.galvolin.ui.origin;

import android.view.View;

class RegisterClickListener2 implements View.OnClickListener{
	final LoginFragment main;
	RegisterClickListener2(LoginFragment main){
		this.main = main;
	}
	@Override
	public void onClick(View v) {
		((OriginalLoginActivity) main.getActivity()).showPhoneRegisterFragment();
	}
}
