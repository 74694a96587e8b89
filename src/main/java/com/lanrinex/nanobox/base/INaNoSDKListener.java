package com.lanrinex.nanobox.base;

import com.lanrinex.nanobox.verify.LoginResult;

/**
 * 游戏实现的SDK回调。
 * Callbacks the game implements to hear from the SDK.
 */
public abstract interface INaNoSDKListener {

	/**
	 * 通用结果：0 网络不可用，1 初始化成功，2 初始化失败，4 登录成功，5 登录失败，10 支付成功，11 支付失败，33 支付取消
	 */
	public abstract void onResult(int code, String msg);

	/**
	 * 渠道登录成功，token 为 VerifyToken.toString()
	 */
	public abstract void onLoginResult(String token);

	/**
	 * Both overloads must be implemented: one carries no token, the other the new account's token.
	 */
	public abstract void onSwitchAccount();

	public abstract void onSwitchAccount(String token);

	public abstract void onLogout();

	/**
	 * NaNo服务器身份验证结果
	 */
	public abstract void onAuthResult(LoginResult result);
}
