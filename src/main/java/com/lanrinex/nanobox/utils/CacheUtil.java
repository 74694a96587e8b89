/*
 * Keeps a counter through PreferencesUtil whose key combines the current user id and the app's
 * version code. The count therefore starts again at zero for a different user or a new version.
 */
package com.lanrinex.nanobox.utils;

import android.content.Context;

import com.lanrinex.nanobox.NaNoSDK;
import com.lanrinex.nanobox.utils.me.AppUtil;
import com.lanrinex.nanobox.utils.me.PreferencesUtil;

public class CacheUtil {

	private static final String PRE_FILE_PAY_SUC = "P_F_P_S";
	private static final String KEY_PAY_SUC_TIMES = "kpst";
	
	public static void addPaySucTimes(Context aContext) {
		int times = PreferencesUtil.getInt(aContext, PRE_FILE_PAY_SUC, getKeyPaySucTimes(aContext), 0);
		// A missing key reads as 0, so the first call stores 1.
		PreferencesUtil.putInt(aContext, PRE_FILE_PAY_SUC, getKeyPaySucTimes(aContext), ++times);
	}
	
	public static int getPaySucTimes(Context aContext) {
		return PreferencesUtil.getInt(aContext, PRE_FILE_PAY_SUC, getKeyPaySucTimes(aContext), 0);
	}
	
	private static String getKeyPaySucTimes(Context aContext) {
		// Example: user id 42 and version code 7 give the key "kpst_42_7".
		return KEY_PAY_SUC_TIMES + "_" + NaNoSDK.getInstance().getUserId() + "_" + AppUtil.getVersionCode(aContext);
	}

}
