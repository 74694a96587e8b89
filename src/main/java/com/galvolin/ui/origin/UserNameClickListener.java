/*
 * Posts a selection of one saved username to the adapter's handler as message what=1, carrying
 * only the name, not the position.
 */
package com.galvolin.ui.origin;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class UserNameClickListener implements View.OnClickListener{
	private final int position;
	final LoginFragment.UserNameAdapter adapter;

	UserNameClickListener(LoginFragment.UserNameAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		Bundle data = new Bundle();
		// Uses the position the row was last bound to.
		data.putString("username", adapter.userNames.get(position));
		msg.setData(data);
		msg.what = 1;
		adapter.handler.sendMessage(msg);
	}
}
