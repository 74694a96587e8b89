package com.galvolin.ui.origin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Messages from the saved-username dropdown: what 1 puts the chosen name in the username box,
 * what 2 removes the name from the list and from the username cache.
 */
class UserNameHandler extends Handler {
	final LoginFragment main;

	UserNameHandler(LoginFragment main) {
		this.main = main;
	}

	@Override
	public void handleMessage(Message msg) {
		// Both messages carry the name under "username" in the message's data bundle.
		Bundle data = msg.getData();
		String username = data.getString("username");
		switch (msg.what) {
		case 1:
			main.usernameField.setText(username);
			main.dismissDropdown();
			break;
		case 2:
			main.userNames.remove(username);
			// The list shows saved usernames and saved mobiles alike; the entry goes whichever it is.
			main.usernameCache.removeUsername(username);
			main.usernameCache.removeMobile(username);
			// The adapter must be told after the list shrinks, or the dropdown shows a stale row.
			main.userNameAdapter.notifyDataSetChanged();
			// Nothing left to choose from.
			if (main.userNames.isEmpty()) {
				main.dismissDropdown();
			}
			break;
		default:
			break;
		}
	}
}
