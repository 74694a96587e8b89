/*
 * Static switch in front of android.util.Log: every method checks one shared flag before writing.
 * d(tag, msg) is the only method that takes a tag from the caller; the rest use the fixed NaNoSDK
 * tag.
 */
package com.lanrinex.nanobox.log;

import android.content.Context;
import android.util.Log;

/**
 * SDK日志，写到 logcat。init 之后开始记录，destory 之后停止。
 * SDK log to logcat; it records from init until destory.
 */
public class NaNoLog {

	private static final String TAG = "NaNoSDK";

	private static boolean enabled = false;

	public static void init(Context context) {
		enabled = true;
	}

	public static void destory() {
		enabled = false;
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	/**
	 * d(msg) also ends here, so this is the one place the flag check for debug lines happens.
	 */
	public static void d(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void i(String msg) {
		if (enabled) {
			Log.i(TAG, msg);
		}
	}

	public static void e(String msg) {
		if (enabled) {
			Log.e(TAG, msg);
		}
	}

	public static void e(String msg, Throwable e) {
		if (enabled) {
			Log.e(TAG, msg, e);
		}
	}
}
