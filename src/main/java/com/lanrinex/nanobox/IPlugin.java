package com.lanrinex.nanobox;

/**
 * 所有插件的公共接口。
 * Common contract of every plugin: it tells which method-name strings it handles.
 */
public abstract interface IPlugin {

	/**
	 * 是否支持该方法
	 * 
	 * @param methodName
	 *            方法名，例如 IUser.LOGIN
	 * @return true：支持；false：不支持
	 */
	public abstract boolean isSupportMethod(String methodName);
}
