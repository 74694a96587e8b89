/*
 * Click listener for the back image on the bind screen; it closes the screen through
 * BindUserName.exitActivity.
 */
package com.galvolin.ui;

import android.view.View;

class BindUserNameBackListener implements View.OnClickListener {

	final BindUserName activity;
	
	BindUserNameBackListener(BindUserName activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//返回前一页
		activity.exitActivity();
	}
	
}
