/*
 * Runs the service's APK download on its own thread, with the URL from the intent's download_url
 * extra. Any exception is logged, closes the download dialog if there is one, and stops the
 * service.
 */
package com.galvolin.service;

import android.content.Intent;

import com.galvolin.utils.Debug;

/**
 * 下载安装包；失败时关闭下载对话框并停止服务。
 */
class DownloadThread extends Thread {
	final DownloadService service;
	private final Intent intent;

	DownloadThread(DownloadService downloadService, Intent downloadIntent) {
		service = downloadService;
		intent = downloadIntent;
	}

	@Override
	public void run() {
		try {
			service.downloadApk(intent.getStringExtra("download_url"));
		} catch (Exception e) {
			Debug.w("DownloadService", "Download failed.");
			Debug.w(e);
			if (service.dialog != null) {
				service.dialog.dismiss();
			}
			service.stopSelf();
		}
	}
}
