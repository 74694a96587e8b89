/*
 * Contract a push plugin implements: besides isSupportMethod from IPlugin, it covers clearing
 * notifications, alias and tag, delivery time windows, and local notifications.
 */
package com.lanrinex.nanobox;

import java.util.Set;

/**
 * 推送插件接口，NaNoPush 把每个调用转给它。
 * Push plugin contract; NaNoPush forwards every push call to it.
 */
public abstract interface IPush extends IPlugin {
	/**
	 * Type code for push plugins, beside 2 for pay plugins.
	 */
	public static final int PLUGIN_TYPE = 3;

	public abstract void clearAllPushNotifications();

	public abstract void clearPushNotificationById(int notifyId);

	public abstract String getRegistrationId();

	public abstract void registerLocalPushNotification(String jsonData);

	public abstract void setPushAlias(String alias);

	public abstract void setPushEnableTime(Set<Integer> everyDay, int start, int end);

	public abstract void setPushSilenceTime(int startHour, int startMinute, int endHour, int endMinute);

	public abstract void setPushTag(String tag);

	public abstract void unRegisterAllLocalPushNotifications();

	public abstract void unRegisterLocalPushNotificationById(int registerID);
}
