/*
 * Starts an ACTION_VIEW intent for the agreement address from the register screen's activity; if
 * it cannot be started, the screen stays as it is.
 */
package com.galvolin.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvolin.utils.GalvolinString;

/**
 * Protocol text on the register screen: opens the user agreement page.
 */
class ProtocolClickListener implements View.OnClickListener {
	final RegularRegisterFragment owner;

	ProtocolClickListener(RegularRegisterFragment regularregisterfragment) {
		super();
		owner = regularregisterfragment;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GalvolinString.agreement_url));
			// If the fragment is detached, getActivity() is null and the resulting exception also
			// lands in the catch below.
			owner.getActivity().startActivity(intent);
		} catch (Exception e) {
			// 没有可以打开协议页面的应用时忽略
		}
	}
}
