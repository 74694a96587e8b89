/*
 * Reads and trims the three fields and validates them in turn, stopping at the first failure. The
 * validator has already shown that failure's message, so this listener only moves the focus. The
 * change request starts only when all three checks pass, with the account identity taken from the
 * fragment's arguments.
 */
package com.galvolin.ui.user;

import android.view.View;

/**
 * Checks the old password, the new one and its repeat in that order, then asks the server to
 * change the password.
 */
class PasswordSubmitClickListener implements View.OnClickListener {
	final PasswordFragment owner;

	PasswordSubmitClickListener(PasswordFragment passwordFragment) {
		super();
		owner = passwordFragment;
	}

	@Override
	public void onClick(View v) {
		String oldPassword = owner.oldPasswordEdit.getText().toString().trim();
		String newPassword = owner.newPasswordEdit.getText().toString().trim();
		String repeatPassword = owner.confirmPasswordEdit.getText().toString().trim();
		// The trimmed values are both checked and sent, so leading or trailing spaces never reach
		// the server.
		if (!owner.isValidPassword(oldPassword)) {
			owner.oldPasswordEdit.requestFocus();
		} else if (!owner.isValidPassword(newPassword)) {
			owner.newPasswordEdit.requestFocus();
		} else if (!owner.isPasswordMatching(newPassword, repeatPassword)) {
			owner.confirmPasswordEdit.requestFocus();
		} else {
			new PasswordModifyRequest(this, owner.arguments.getString("userId"), owner.arguments.getString("username"),
					owner.arguments.getString("loginToken"), oldPassword, newPassword).connect();
		}
	}
}
