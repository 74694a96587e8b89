/*
 * Handles the update button of the new-version dialog by starting DownloadService with the version
 * details from the check result.
 */
package com.galvolin.engine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.service.DownloadService;

import org.json.JSONObject;

/**
 * 确认升级OnClickListener
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final NewVersionDialog versionDialog;
	private final JSONObject versionInfo;
	
	UpdateConfirmListener(NewVersionDialog newversion, JSONObject result) {
		this.versionDialog = newversion;
		versionInfo = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The service is started from the controller's context, not from the dialog's.
		Context context = GalvolinController.getInstance().getContext();
		//点击OK
					//调用升级服务
					Intent intent = new Intent(context,
							DownloadService.class);
					// A missing key yields optString's default rather than null, and each value is
					// sent as a String whatever its JSON type.
					intent.putExtra("download_url",
							versionInfo.optString("download_url"));
					intent.putExtra("size",
							versionInfo.optString("size"));
					intent.putExtra("version_name",
							versionInfo.optString("version_name"));
					intent.putExtra("version_code",
							versionInfo.optString("version_code"));
					intent.putExtra("description",
							versionInfo.optString("description"));
					context.startService(intent);
	}
}
