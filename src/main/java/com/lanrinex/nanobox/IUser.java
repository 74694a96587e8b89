/*
 * Contract for the user-account plugin, type 1. It covers login (plain or per Platform), account
 * switching, exit and logout, role-data submission, sharing, an account-center screen, gift codes,
 * real-name registration and anti-addiction queries. Every operation except showAccountCenter
 * returns void, so results have to come back by another route. NaNoSDK's public onLoginResult,
 * onSwitchAccount and onLogout are the entry points for such results.
 */
package com.lanrinex.nanobox;

import com.lanrinex.nanobox.param.ShareParams;
import com.lanrinex.nanobox.param.UserExtraData;

public abstract interface IUser extends IPlugin {
	public static final int PLUGIN_TYPE = 1;
	/**
	 * Eight method-name keys in the form a method-support check takes, such as
	 * isSupportMethod(String) in NaNoUserAdapter. The last two name the Platform variants of login
	 * and share rather than literal method names.
	 */
	public static final String LOGIN = "login";
	public static final String SWITCH_LOGIN = "switchLogin";
	public static final String EXIT = "exit";
	public static final String LOGOUT = "logout";
	public static final String SUBMIT_EXTRA_DATA = "submitExtraData";
	public static final String SHOW_ACCOUNT_CENTER = "showAccountCenter";
	public static final String LOGIN_WITH_PLATFORM = "loginWithPlatform";
	public static final String SHARE_WITH_PLATFORM = "shareWithPlatform";

	/**
	 * 登录接口
	 */
	public abstract void login();

	/**
	 * 指定登录方式接口
	 * 
	 * @param platform：平台
	 */
	public abstract void login(Platform platform);

	/**
	 * 切换账号接口
	 */
	public abstract void switchLogin();

	/**
	 * 退出接口
	 */
	public abstract void exit();

	/**
	 * 实名注册
	 */
	public abstract void realNameRegister();

	/**
	 * Logout 登出
	 */
	public abstract void logout();

	/**
	 * 提交角色数据
	 * 
	 * @param extraData
	 */
	public abstract void submitExtraData(UserExtraData extraData);

	/**
	 * 分享
	 * 
	 * @param shareParams
	 * @param platform
	 */
	public abstract void share(ShareParams shareParams, Platform platform);

	/**
	 * 启动渠道方账号中心
	 * 
	 * @return 是否可以启动账号中心界面 true可以启动；false不可以启动
	 */
	public abstract boolean showAccountCenter();

	/**
	 * 提交礼包码
	 * 
	 * @param giftCode
	 *            礼包码
	 */
	public abstract void postGiftCode(String giftCode);

	/**
	 * 防沉迷查询
	 */
	public abstract void queryAntiAddiction();
}
