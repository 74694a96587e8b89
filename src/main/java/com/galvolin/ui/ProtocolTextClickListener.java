/*
 * Bind-screen click handler that opens the agreement URL in whatever app handles ACTION_VIEW; any
 * exception from parsing or starting is swallowed, so the click then does nothing.
 */
package com.galvolin.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvolin.utils.GalvolinString;

/**
 * 查看敬请阅读《协议细则》内容: opens the user agreement page.
 */
class ProtocolTextClickListener implements View.OnClickListener {

	final BindUserName activity;

	ProtocolTextClickListener(BindUserName activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GalvolinString.agreement_url));
			// startActivity throws ActivityNotFoundException when no installed app can view the
			// URL.
			activity.startActivity(intent);
		} catch (Exception e) {
			// 没有可以打开协议页面的应用时忽略
		}
	}

}
