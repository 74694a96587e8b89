package com.lanrinex.nanobox.updata;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.plugin.NaNoUser;
import com.lanrinex.nanobox.verify.NaNoProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新：在后台请求 NaNo 服务器。有更新时下载安装；没有更新（含更新关闭、空或无法解析的应答）时
 * 放开登录，并补做检查期间请求的登录。
 * Checks for an update off the main thread. The answer is
 * {"success":true,"data":{"need_update":true,"download_url":"..."}}. With an update it starts
 * UpdateDownloadTask and login stays closed; otherwise login is opened and a login asked for
 * meanwhile runs now.
 */
public class CheckUpdateTask extends AsyncTask<Void, Void, String> {

	private static final String TAG = "CheckUpdateTask----";

	private Activity activity;

	public CheckUpdateTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Runs on a worker thread, so the network call stays off the main thread.
		return NaNoProxy.checkUpdate(activity);
	}

	@Override
	protected void onPostExecute(String result) {
		String downloadUrl = getDownloadUrl(result);
		// need_update true with a missing or empty download_url counts as no update, so login is
		// opened.
		if (!TextUtils.isEmpty(downloadUrl)) {
			NaNoLog.d(TAG + "new version found: " + downloadUrl);
			new UpdateDownloadTask(activity, downloadUrl).execute();
			// checkUpdateFinish stays false here, so later login calls keep being recorded instead
			// of run.
			return;
		}

		// Set before the replays below, so those login calls run at once instead of being recorded
		// again.
		UpdateFlag.checkUpdateFinish = true;
		if (UpdateFlag.loginAfterCheckUpdate) {
			// Cleared before login is called, so the recorded request runs only once.
			UpdateFlag.loginAfterCheckUpdate = false;
			NaNoUser.getInstance().login();
		}
		if (UpdateFlag.pointLoginAfterCheckUpdate) {
			UpdateFlag.pointLoginAfterCheckUpdate = false;
			NaNoUser.getInstance().login(UpdateFlag.loginPlatform);
		}
	}

	/**
	 * The download URL when the answer names an update, otherwise null.
	 */
	private String getDownloadUrl(String result) {
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (!jsonObject.optBoolean("success")) {
				return null;
			}
			// getJSONObject throws when "data" is missing or not an object; the catch turns that
			// into no update.
			JSONObject dataObject = jsonObject.getJSONObject("data");
			if (!dataObject.optBoolean("need_update")) {
				return null;
			}
			return dataObject.optString("download_url");
		} catch (JSONException e) {
			NaNoLog.e(TAG + "bad check update answer: " + result, e);
		}
		return null;
	}
}
