/*
 * Checks the mobile field, then the code field, and marks only the first invalid one. When both
 * pass, it sends a bind request with the bundle's userId and loginToken.
 */
package com.galvolin.ui.user;

import android.view.View;

class MobileBindClickListener implements View.OnClickListener {
	final MobileBindFragment owner;

	MobileBindClickListener(MobileBindFragment mobileBindFragment) {
		super();
		owner = mobileBindFragment;
	}

	@Override
	public void onClick(View view) {
		// Both values are trimmed before they are checked.
		if (!owner.isValidMobile(owner.mobileInput.getText().trim())) {
			owner.mobileInput.showError();
		} else if (!owner.isValidCode(owner.codeInput.getText().trim())) {
			owner.codeInput.showError();
		} else {
			// The request sends the same trimmed values that passed validation.
			new MobileBindRequest(this, owner.arguments.getString("userId"), owner.arguments.getString("loginToken"), owner.mobileInput.getText().trim(),
					owner.codeInput.getText().trim()).connect();
		}
	}
}
