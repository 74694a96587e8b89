/*
 * Downloads the file at a given URL into a time-stamped temp APK under a folder on external
 * storage, then hands it to AppUtil.installApp or shows a failure toast. The constructor builds a
 * non-cancelable horizontal progress dialog and fixes the file path. onPreExecute shows the
 * dialog, doInBackground streams the body and publishes percentages, and onProgressUpdate applies
 * them. Success is signalled only by the file still existing when onPostExecute runs, because
 * every failure path deletes it.
 */
package com.lanrinex.nanobox.updata;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.lanrinex.nanobox.utils.me.AppUtil;
import com.lanrinex.nanobox.utils.me.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloadTask extends AsyncTask<Void, Integer, String> {
	
	private Context mContext;
	private String mDownloadUrl;
	private ProgressDialog mProgressDialog;
	private File mTempApkFile;
	/**
	 * Built once at class load; the trailing slash lets file names be appended directly.
	 */
	private static final String NANO_DIR = Environment.getExternalStorageDirectory() + "/nanobox/";
	
	public UpdateDownloadTask(Context aContext, String aUrl) {
		mContext = aContext;
		mDownloadUrl = aUrl;
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setTitle("更新");
		mProgressDialog.setMessage("下载中...");
		// Matches the percent values, which doInBackground caps at 100.
		mProgressDialog.setMax(100);
		
		File dir = new File(NANO_DIR);
		if (!dir.exists()) {
			// If the folder cannot be made, opening the output stream throws and the catch block
			// deletes the file.
			dir.mkdir();
		}
		mTempApkFile = new File(NANO_DIR + TimeUtil.stampToDate(System.currentTimeMillis()) + "_temp.apk");
	}

	@Override
	protected String doInBackground(Void... params) {
		URL url;
		FileOutputStream fo = null;
		InputStream is = null;
		try {
			url = new URL(mDownloadUrl);
			// The file is created before connecting, so it exists even when the request fails; the
			// failure paths remove it.
			fo = new FileOutputStream(mTempApkFile);
			
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			is = conn.getInputStream();
			conn.connect();
			boolean complete = false;
			// Any non-200 status leaves complete false, so the file is deleted below.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// Returns -1 when the server gives no length.
				int totalLength = conn.getContentLength();
				int downloadLength = 0;
				byte[] buf = new byte[512 * 1024];
				int len = 0;
				
				while ((len = is.read(buf)) != -1) {
					// A zero-length read is treated as the end of the stream.
					if (len == 0) {
						break;
					} else {
						fo.write(buf, 0, len);
						downloadLength += len;
						// Progress is only reported when the content length is known and large enough
						if (totalLength >= 100) {
							// Example: with a total of 2,500,000 the divisor is 25,000, so
							// 1,000,000 bytes gives 40. Integer division can push past 100: a
							// total of 150 gives divisor 1 and 150 at the end, clamped to 100.
							int percent = downloadLength / (totalLength / 100);
							publishProgress(percent > 100 ? 100 : percent);
						}
					}
				}
				// The file is kept only if the whole announced content has arrived
				complete = totalLength < 0 || downloadLength == totalLength;
			}
			conn.disconnect();
			if (!complete) {
				mTempApkFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a malformed URL or an I/O error, discards the partial file.
			mTempApkFile.delete();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fo != null) {
				try {
					fo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The result is unused; the outcome is carried by whether the file exists.
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (mTempApkFile.exists()) {
			AppUtil.installApp(mContext, mTempApkFile);
		} else {
			Toast.makeText(mContext, "下载安装失败", Toast.LENGTH_SHORT).show();
			// The dialog is closed here only on failure.
			mProgressDialog.dismiss();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog.show();
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		mProgressDialog.setProgress(values[0]);
	}

}
