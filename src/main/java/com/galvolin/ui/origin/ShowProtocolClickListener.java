package com.galvolin.ui.origin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvolin.utils.GalvolinString;

/**
 * Protocol text on the register screen: opens the user agreement page.
 */
class ShowProtocolClickListener implements View.OnClickListener {
	final RegisterFragment owner;

	ShowProtocolClickListener(RegisterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Opens the link in whichever app handles ACTION_VIEW for that address.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GalvolinString.agreement_url));
		owner.getActivity().startActivity(intent);
	}
}
