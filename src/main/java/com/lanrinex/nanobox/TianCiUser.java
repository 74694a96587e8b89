/*
 * User adapter that starts TianCiSDK initialization when it is constructed and routes login,
 * logout, role-data submission and exit to the shared TianCiSDK with the activity it was given.
 */
package com.lanrinex.nanobox;

import android.app.Activity;

import com.lanrinex.nanobox.param.UserExtraData;

public class TianCiUser extends NaNoUserAdapter {
	
	/**
	 * Names for which isSupportMethod answers true; the match is exact and case-sensitive.
	 */
	private String[] supportedMethods = new String[]{
	       "login",
	       "logout",
	       "submitExtraData",
	       "exit"
	};
	
	private Activity mActivity;
	public TianCiUser(Activity activity) {
		this.mActivity = activity;
		//初始化
		TianCiSDK.getInstance().initSDK(NaNoSDK.getInstance().getSDKParams());
	}
	@Override
	public void exit() {
		TianCiSDK.getInstance().exit(mActivity);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		boolean flag = false;
		// A null name matches nothing, because equals(null) is false, so the method returns false.
		for (String method : supportedMethods) {
			if (method.equals(methodName)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public void login() {
		TianCiSDK.getInstance().login(mActivity);
	}

	@Override
	public void logout() {
		TianCiSDK.getInstance().logout(mActivity);
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		TianCiSDK.getInstance().submitExtraData(mActivity,extraData);
	}

}
