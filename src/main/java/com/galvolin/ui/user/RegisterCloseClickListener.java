/*
 * Click handler that exits the whole user-center activity hosting the register fragment; the host
 * must be an OriginalUserCenterActivity for the cast.
 */
package com.galvolin.ui.user;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {
	final RegularRegisterFragment owner;

	RegisterCloseClickListener(RegularRegisterFragment regularregisterfragment) {
		super();
		owner = regularregisterfragment;
	}

	@Override
	public void onClick(View v) {
		((OriginalUserCenterActivity) owner.getActivity()).exitActivity();
	}
}
