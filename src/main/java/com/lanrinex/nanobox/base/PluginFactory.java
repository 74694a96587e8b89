package com.lanrinex.nanobox.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanrinex.nanobox.NaNoSDK;
import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.param.SDKParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 插件工厂：读取 assets 中的插件列表和SDK参数，按类型创建插件（每种只创建一次）。
 * Reads the plugin list and the SDK params from assets and creates each plugin type once.
 * Plugin list: "type=class name" lines (1 user, 2 pay, 3 push, 4 share, 7 SP).
 */
public class PluginFactory {

	/**
	 * Both files are read from assets; a missing file gives empty Properties, so no plugins or
	 * params, not an exception.
	 */
	private static final String PLUGINS_FILE = "nano_plugins.properties";
	private static final String SDK_PARAMS_FILE = "nano_sdk_params.properties";

	private static PluginFactory instance;

	/**
	 * 插件类型 -> 插件类名
	 */
	private Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();
	/**
	 * 已创建的插件，同一类型总是返回同一个对象
	 */
	private Map<Integer, Object> plugins = new HashMap<Integer, Object>();

	private PluginFactory() {
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	/**
	 * Only reads the list; plugins are created later by initPlugin, once an activity exists.
	 */
	public void loadPluginInfo(Context context) {
		Properties props = loadProperties(context, PLUGINS_FILE);
		// Reloading replaces the list, but plugins already created stay cached in plugins and are
		// returned as before.
		supportedPlugins.clear();
		for (String type : props.stringPropertyNames()) {
			try {
				// Keys and class names are trimmed, so " 2 = x.Pay " maps 2 to "x.Pay".
				supportedPlugins.put(Integer.parseInt(type.trim()), props.getProperty(type).trim());
			} catch (NumberFormatException e) {
				// A non-numeric type is logged and skipped; the other lines still load.
				NaNoLog.e("bad plugin type in " + PLUGINS_FILE + ": " + type);
			}
		}
	}

	/**
	 * 获取插件的参数；文件缺失时返回空参数，不返回null。
	 */
	public SDKParams getSDKParams(Context context) {
		// Reads the file again on every call; nothing is cached.
		return new SDKParams(loadProperties(context, SDK_PARAMS_FILE));
	}

	/**
	 * manifest 中 application 的 meta-data；没有时返回空 Bundle。
	 */
	public Bundle getMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the application has no meta-data entries.
			if (info.metaData != null) {
				return info.metaData;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new Bundle();
	}

	/**
	 * Creates the plugin of this type through its Activity constructor, with NaNoSDK's activity,
	 * and returns that same object on later calls. Null when no plugin of this type is configured
	 * or it cannot be created.
	 */
	public Object initPlugin(int type) {
		// Only created plugins are stored, so a failed creation is tried again on each call.
		if (plugins.containsKey(type)) {
			return plugins.get(type);
		}
		String name = supportedPlugins.get(type);
		if (name == null) {
			return null;
		}
		try {
			// The class needs a public constructor taking Activity; it gets whatever
			// NaNoSDK.getActivity() returns at this moment.
			Object plugin = Class.forName(name).getConstructor(Activity.class)
					.newInstance(NaNoSDK.getInstance().getActivity());
			plugins.put(type, plugin);
			return plugin;
		} catch (Exception e) {
			NaNoLog.e("init plugin " + name + " failed.", e);
		}
		return null;
	}

	private Properties loadProperties(Context context, String fileName) {
		Properties props = new Properties();
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			props.load(in);
		} catch (IOException e) {
			NaNoLog.e("can not read assets/" + fileName, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return props;
	}
}
