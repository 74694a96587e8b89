package com.lanrinex.nanobox.plugin;

import com.lanrinex.nanobox.IPlugin;
import com.lanrinex.nanobox.base.PluginFactory;

/**
 * 分享插件的单例门面。分享本身经由 IUser.share；这里只在初始化时创建配置的分享插件。
 * Singleton facade over the share plugin. Sharing itself goes through IUser.share; init only
 * creates the configured share plugin, if any.
 */
public class NaNoShare {

	private static NaNoShare instance;

	private IPlugin sharePlugin;

	private NaNoShare() {
	}

	public static NaNoShare getInstance() {
		if (instance == null) {
			instance = new NaNoShare();
		}
		return instance;
	}

	/**
	 * Plugin type 4 is the share plugin; null when none is configured.
	 */
	public void init() {
		// 4 is a literal, unlike IPush.PLUGIN_TYPE; it must match the share line in
		// nano_plugins.properties. A configured class that is not an IPlugin throws
		// ClassCastException here.
		sharePlugin = (IPlugin) PluginFactory.getInstance().initPlugin(4);
	}
}
