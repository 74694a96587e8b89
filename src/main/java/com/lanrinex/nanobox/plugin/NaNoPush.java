/*
 * Keeps one lazily built instance and the plugin object that init fetches. Until init runs,
 * pushPlugin is null and every forwarding method falls through silently. init depends on
 * PluginFactory having read the plugin list and on NaNoSDK already holding an activity, because
 * the factory builds the plugin with that activity.
 */
package com.lanrinex.nanobox.plugin;

import com.lanrinex.nanobox.IPush;
import com.lanrinex.nanobox.base.PluginFactory;

import java.util.Set;

/**
 * 推送插件的单例门面：每个调用转给推送插件，未配置推送插件时什么都不做。
 * Singleton facade over the push plugin; every call is forwarded to it, and does nothing when no
 * push plugin is configured.
 */
public class NaNoPush {

	private static NaNoPush instance;

	private IPush pushPlugin;

	private NaNoPush() {
	}

	public static NaNoPush getInstance() {
		if (instance == null) {
			instance = new NaNoPush();
		}
		return instance;
	}

	/**
	 * Plugin type 3 is the push plugin; null when none is configured.
	 */
	public void init() {
		// The cast works only if the configured class implements IPush; any other class throws
		// ClassCastException here. A repeated init gets the factory's cached object, not a second
		// plugin.
		pushPlugin = (IPush) PluginFactory.getInstance().initPlugin(IPush.PLUGIN_TYPE);
	}

	public void clearAllPushNotifications() {
		if (pushPlugin != null) {
			pushPlugin.clearAllPushNotifications();
		}
	}

	public void clearPushNotificationById(int notifyId) {
		if (pushPlugin != null) {
			pushPlugin.clearPushNotificationById(notifyId);
		}
	}

	/**
	 * Null when no push plugin is configured.
	 */
	public String getRegistrationId() {
		if (pushPlugin != null) {
			return pushPlugin.getRegistrationId();
		}
		// Null also comes back before init has run, so callers must handle it.
		return null;
	}

	public void registerLocalPushNotification(String jsonData) {
		if (pushPlugin != null) {
			pushPlugin.registerLocalPushNotification(jsonData);
		}
	}

	public void setPushAlias(String alias) {
		if (pushPlugin != null) {
			pushPlugin.setPushAlias(alias);
		}
	}

	/**
	 * Days and the start and end values go to the plugin unchecked; their meaning and ranges are
	 * the plugin's.
	 */
	public void setPushEnableTime(Set<Integer> everyDay, int start, int end) {
		if (pushPlugin != null) {
			pushPlugin.setPushEnableTime(everyDay, start, end);
		}
	}

	public void setPushSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
		if (pushPlugin != null) {
			pushPlugin.setPushSilenceTime(startHour, startMinute, endHour, endMinute);
		}
	}

	public void setPushTag(String tag) {
		if (pushPlugin != null) {
			pushPlugin.setPushTag(tag);
		}
	}

	public void unRegisterAllLocalPushNotifications() {
		if (pushPlugin != null) {
			pushPlugin.unRegisterAllLocalPushNotifications();
		}
	}

	public void unRegisterLocalPushNotificationById(int registerID) {
		if (pushPlugin != null) {
			pushPlugin.unRegisterLocalPushNotificationById(registerID);
		}
	}
}
