package com.lanrinex.nanobox;

import android.app.Activity;

import com.lanrinex.nanobox.param.UserExtraData;

public class TianCiUser extends NaNoUserAdapter {
	
	private String[] supprotMethodStrings = new String[]{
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
	public boolean isSupportMethod(String paramString) {
		boolean flag = false;
		for (String method : supprotMethodStrings) {
			if (method.equals(paramString)) {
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
	public void submitExtraData(UserExtraData mUserExtraData) {
		TianCiSDK.getInstance().submitExtraData(mActivity,mUserExtraData);
	}

}
