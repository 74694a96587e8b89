/*
 * Builds an update-check call that reports the installed app's version name and code, read from
 * the package manager, for the server to compare. The outcome arrives as one of three callbacks.
 */
package com.galvolin.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.utils.Debug;

import org.json.JSONObject;

public abstract class CheckUpdateRequest extends GalvolinRequest {
	public CheckUpdateRequest() {
		setRequestAddress(NetworkUtil.getBaseUrl() + "/api/server/check_update");
        // Needs GalvolinController to hold a context when the request is built.
        Context context = GalvolinController.getInstance().getContext();
        String pkgName = context.getPackageName();
        PackageInfo pkgInfo = null;
        try {
            // Flag 0 asks for no extra package details; only the version fields are used.
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Debug.w("CheckVersionRequest", "Cannot get PackageInfo.");
            Debug.w(e);
        }
		addParam("version_name", pkgInfo.versionName);
		addParam("version_code", pkgInfo.versionCode + "");
		setResponse(new CheckUpdateResponse(this));
	}
	protected abstract void onUpToDate();
	protected abstract void onUpdateAvailable(JSONObject serverInfo);
	protected abstract void onCheckUpdateFailed(int errorCode, String errorMessage);
}
