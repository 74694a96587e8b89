/*
 * Fronts the user plugin for login, logout, exit, the account center, sharing and role data.
 * init() picks the factory plugin or SimpleDefaultUser. Before that, every public method does
 * nothing, and isSupport returns false. Login waits for the update check by setting UpdateFlag
 * fields. Role data is checked for its event type and reported before it is forwarded.
 */
package com.lanrinex.nanobox.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrinex.nanobox.IUser;
import com.lanrinex.nanobox.NaNoSDK;
import com.lanrinex.nanobox.Platform;
import com.lanrinex.nanobox.base.PluginFactory;
import com.lanrinex.nanobox.callsucc.SendCallSuccService;
import com.lanrinex.nanobox.impl.SimpleDefaultUser;
import com.lanrinex.nanobox.param.ShareParams;
import com.lanrinex.nanobox.param.UserExtraData;
import com.lanrinex.nanobox.updata.UpdateFlag;

public class NaNoUser {

	private static NaNoUser instance;

	private IUser userPlugin;

	private NaNoUser() {
	}

	public static NaNoUser getInstance() {
		if (instance == null) {
			instance = new NaNoUser();
		}
		return instance;
	}

	/**
	 * True if any field is missing or negative; the role creation time must be at least 1, and the
	 * role level is a string here.
	 */
	private boolean isInvalid(UserExtraData userExtraData) {
		if (userExtraData.getMoneyNum() < 0 || userExtraData.getRoleCreateTime() < 1
				|| TextUtils.isEmpty(userExtraData.getRoleID()) || TextUtils.isEmpty(userExtraData.getRoleName())
				|| TextUtils.isEmpty(userExtraData.getRoleLevel()) || userExtraData.getServerID() < 0
				|| TextUtils.isEmpty(userExtraData.getServerName()) || userExtraData.getVip() < 0) {
			return true;
		} else {
			return false;
		}
	}

	private void tip(String msg) {
		Activity activity = NaNoSDK.getInstance().getActivity();
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Type 1 needs only the server id and name. Types 2, 3, 5 and 6 need the full check, and type
	 * 4 also needs a level-up time of at least 1. For example, type 4 with a level-up time of 0
	 * shows a tip and returns false, and nothing is reported. A type outside 1 to 6 matches no
	 * case, is reported with an empty name and returns true.
	 */
	private boolean checkExtraData(UserExtraData userExtraData) {
		String methodName = "";
		switch (userExtraData.getDataType()) {
		case 1:
			methodName = "TYPE_SELECT_SERVER";
			if (userExtraData.getServerID() < 0 || TextUtils.isEmpty(userExtraData.getServerName())) {
				tip("TYPE_SELECT_SERVER 缺少参数");
				return false;
			}
			break;

		case 2:
			methodName = "TYPE_CREATE_ROLE";
			if (isInvalid(userExtraData)) {
				tip("TYPE_CREATE_ROLE 缺少参数");
				return false;
			}
			break;

		case 3:
			methodName = "TYPE_ENTER_GAME";
			if (isInvalid(userExtraData)) {
				tip("TYPE_ENTER_GAME 缺少参数");
				return false;
			}
			break;

		case 4:
			methodName = "TYPE_LEVEL_UP";
			if (isInvalid(userExtraData) || userExtraData.getRoleLevelUpTime() < 1) {
				tip("TYPE_LEVEL_UP 缺少参数");
				return false;
			}
			break;

		case 5:
			methodName = "TYPE_EXIT_GAME";
			if (isInvalid(userExtraData)) {
				tip("TYPE_EXIT_GAME 缺少参数");
				return false;
			}
			break;

		case 6:
			methodName = "TYPE_CHANGE_NAME";
			if (isInvalid(userExtraData)) {
				tip("TYPE_CHANGE_NAME 缺少参数");
				return false;
			}
			break;
		}
		SendCallSuccService.sendCallSucc(NaNoSDK.getInstance().getActivity(), methodName, "require");
		return true;
	}

	public void init() {
		userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
		if (userPlugin == null) {
			userPlugin = new SimpleDefaultUser();
		}
	}
	
	// 检查user是否支持相关标志
	public boolean isSupport(String flag) {
		if (userPlugin == null) {
			return false;
		}
		return userPlugin.isSupportMethod(flag);
	}

	public void exit() {
		if (userPlugin != null) {
			userPlugin.exit();
			// Reported after the plugin's exit call.
			SendCallSuccService.sendCallSucc(NaNoSDK.getInstance().getActivity(), "exitSDK", "require");
		}
	}

	public void login() {
		if (userPlugin != null) {
			// Until the update check is finished, the request is only recorded in UpdateFlag and
			// the plugin is not called.
			if (!UpdateFlag.checkUpdateFinish) {
				UpdateFlag.loginAfterCheckUpdate = true;
			} else {
				userPlugin.login();
				SendCallSuccService.sendCallSucc(NaNoSDK.getInstance().getActivity(), "login", "require");
			}
		}
	}

	public void login(Platform loginPlatform) {
		if (userPlugin != null) {
			if (!UpdateFlag.checkUpdateFinish) {
				// Keeps the chosen platform with the deferred request. This overload reports no
				// call.
				UpdateFlag.pointLoginAfterCheckUpdate = true;
				UpdateFlag.loginPlatform = loginPlatform;
			} else {
				userPlugin.login(loginPlatform);
			}
		}
	}

	public void logout() {
		if (userPlugin != null) {
			userPlugin.logout();
			SendCallSuccService.sendCallSucc(NaNoSDK.getInstance().getActivity(), "logout", "require");
		}
	}

	public void showAccountCenter() {
		if (userPlugin != null) {
			userPlugin.showAccountCenter();
		}
	}

	public void share(ShareParams shareParams, Platform platform) {
		if (userPlugin != null) {
			userPlugin.share(shareParams, platform);
		}
	}

	public void submitExtraData(UserExtraData userExtraData) {
		if (userPlugin != null) {
			// Data that fails checking is not sent to the plugin.
			if (checkExtraData(userExtraData)) {
				userPlugin.submitExtraData(userExtraData);
			}
		}
	}
}
