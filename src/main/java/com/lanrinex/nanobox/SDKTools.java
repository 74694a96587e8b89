package com.lanrinex.nanobox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 插件和SDK共用的小工具：进度提示、网络状态。
 * Small helpers shared by the SDK and its plugins: a progress tip and the network state.
 */
public class SDKTools {

	/**
	 * 显示一个不可取消的进度提示；没有Activity时返回null。
	 * Shows a non-cancelable progress tip on the activity; returns null when there is no activity.
	 */
	public static ProgressDialog showProgressTip(Activity activity, String msg) {
		if (activity == null) {
			return null;
		}
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(msg);
		// Not cancelable, so the user cannot close it; keep the returned dialog and pass it to
		// hideProgressTip.
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/**
	 * 隐藏进度提示，null 时什么都不做。
	 */
	public static void hideProgressTip(ProgressDialog dialog) {
		// A null from showProgressTip can be passed straight back here.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvaiable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can return null; the network then counts as unavailable.
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
