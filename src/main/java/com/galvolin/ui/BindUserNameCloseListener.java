package com.galvolin.ui;

import android.view.View;

/**
 * Closes the bind screen when the close control is clicked.
 */
class BindUserNameCloseListener implements View.OnClickListener {

	final BindUserName activity;

	BindUserNameCloseListener(BindUserName activity) {
		this.activity = activity;
	}

	/**
	 * The clicked view is ignored; any view using this listener closes the screen.
	 */
	@Override
	public void onClick(View v) {
		//关闭绑定界面
		activity.exitActivity();
	}

}
