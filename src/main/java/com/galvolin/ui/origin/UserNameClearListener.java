/*
 * Posts a clear request for one saved username to the adapter's handler: message what=2 whose
 * bundle holds the name and its list position.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class UserNameClearListener implements View.OnClickListener{
	private final int position;
	final LoginFragment.UserNameAdapter adapter;

	UserNameClearListener(LoginFragment.UserNameAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		Bundle data = new Bundle();
		// The name is read from the shared list when clicked, not when the row was bound, so
		// position must still be in range.
		data.putString("username", adapter.userNames.get(position));
		data.putInt("position", position);
		msg.setData(data);
		msg.what = 2;
		adapter.handler.sendMessage(msg);
	}
}
