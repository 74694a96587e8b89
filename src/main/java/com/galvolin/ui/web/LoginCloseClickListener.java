/*
 * Click handler that finishes the web login activity, closing the login page.
 */
package com.galvolin.ui.web;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {

	final WebLoginActivity owner;

	LoginCloseClickListener(WebLoginActivity webloginactivity) {
		owner = webloginactivity;
	}

	@Override
	public void onClick(View view) {
		owner.finish();
	}
}
