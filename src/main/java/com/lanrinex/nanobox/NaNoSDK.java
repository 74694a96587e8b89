/*
 * Process-wide hub that an Android game's Application and Activity forward their lifecycle events
 * to, and through which plugins report login, logout, account-switch and payment outcomes.
 * onAppAttachBaseContext runs first: it loads the SDK parameters and manifest metadata, and builds
 * the application-listener list from two metadata keys for later app callbacks to walk.
 * init(Activity) then stores the activity, starts an update check and initializes the push, share,
 * user and pay plugins. Server URLs are derived from the parameters. A login or switch starts a
 * background auth task only when an auth URL resolves, and its result updates userId and
 * loginResult before reaching every registered INaNoSDKListener.
 */
package com.lanrinex.nanobox;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.lanrinex.nanobox.base.IActivityCallback;
import com.lanrinex.nanobox.base.IApplicationListener;
import com.lanrinex.nanobox.base.INaNoSDKListener;
import com.lanrinex.nanobox.base.PluginFactory;
import com.lanrinex.nanobox.callsucc.SendCallSuccService;
import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.param.SDKParams;
import com.lanrinex.nanobox.plugin.NaNoPay;
import com.lanrinex.nanobox.plugin.NaNoPush;
import com.lanrinex.nanobox.plugin.NaNoShare;
import com.lanrinex.nanobox.plugin.NaNoUser;
import com.lanrinex.nanobox.updata.CheckUpdateTask;
import com.lanrinex.nanobox.utils.CacheUtil;
import com.lanrinex.nanobox.verify.LoginResult;
import com.lanrinex.nanobox.verify.NaNoProxy;
import com.lanrinex.nanobox.verify.VerifyToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 用于存放静态数据，用于插件之间和插件与SDK之间的通信 该类为单例模式
 */
public class NaNoSDK {
	/**
	 * Created on the first getInstance call; the private constructor leaves no other way to build
	 * one.
	 */
	private static NaNoSDK instance;
	/**
	 * 存放主Activity
	 */
	private Activity activity;
	/**
	 * Set by both onAppAttachBaseContext and onAppCreate, and handed to CacheUtil by onResult.
	 */
	private Application application;
	/**
	 * 游戏配置参数
	 */
	private SDKParams sdkParams;
	/**
	 * 所有manifest文件中申明的metaData数据
	 */
	private Bundle metaData;
	/**
	 * Bound to the main looper when the instance is built, so runOnMainThread reaches the UI
	 * thread even when called from a background thread.
	 */
	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
	/**
	 * This and userId are written only by onAuthResult on a successful result; a failed auth
	 * leaves the previous values in place.
	 */
	private LoginResult loginResult;
	private String userId;
	
	/**
	 * Game-side listeners for auth, login, logout, switch and result events; setSDKListener keeps
	 * out nulls and duplicates, and each dispatch walks them in registration order.
	 */
	private List<INaNoSDKListener> listeners = new ArrayList();
	/**
	 * Activity lifecycle subscribers, filled by setActivityCallback, which also rejects nulls and
	 * duplicates.
	 */
	private List<IActivityCallback> activityCallbacks = new ArrayList();
	/**
	 * Rebuilt on each onAppAttachBaseContext with proxy listeners first and the game listener
	 * last; the other onApp methods walk it in that order.
	 */
	private List<IApplicationListener> applicationListeners = new ArrayList();
	private static final String TAG = "NaNoSDK----";
	/**
	 * Metadata key whose value is a single listener class name, resolved the same way as the proxy
	 * names.
	 */
	private static final String APP_GAME_NAME = "nano_game_application";
	/**
	 * Metadata key holding a comma-separated list of listener class names.
	 */
	private static final String APP_PROXY_NAME = "nano_application_proxy_name";
	private static final String DEFAULT_PKG_NAME = "com.lanrinex.nanobox";

	/**
	 * Every parameter getter goes through this, so before onAppAttachBaseContext has loaded
	 * sdkParams they return their defaults instead of throwing.
	 */
	private boolean isValidKey(String key) {
		return (this.sdkParams != null) && (this.sdkParams.contains(key));
	}

	/**
	 * Creates a listener by class name through its public no-arg constructor. A leading dot is
	 * resolved against com.lanrinex.nanobox, e.g. ".TianCiApplication" becomes
	 * "com.lanrinex.nanobox.TianCiApplication". Returns null for an empty name or any caught
	 * reflection failure. A class that is not an IApplicationListener throws ClassCastException.
	 */
	private IApplicationListener newAppListener(Application application,
			String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		if (name.startsWith(".")) {
			name = "com.lanrinex.nanobox" + name;
		}
		try {
			return (IApplicationListener) Class.forName(name)
					.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 开始身份验证
	private class AuthTask extends AsyncTask<VerifyToken, Void, LoginResult> {
		/**
		 * Kept as a field so the tip shown in onPreExecute can be hidden in onPostExecute.
		 */
		private ProgressDialog processTip;

		private AuthTask() {
		}

		protected LoginResult doInBackground(VerifyToken... token) {
			NaNoLog.d(TAG+"begin to auth...");
			// Only the first token is read; startAuthTask always passes exactly one.
			return NaNoProxy.auth(token[0]);
		}

		protected void onPostExecute(LoginResult result) {
			SDKTools.hideProgressTip(processTip);
			// Runs on the UI thread, so listeners receive onAuthResult there.
			NaNoSDK.this.onAuthResult(result);
		}

		protected void onPreExecute() {
			// Uses the activity stored by init or setActivity.
			processTip = SDKTools.showProgressTip(getActivity(), "登录验证中，请稍后...");
		}
	}

	public static NaNoSDK getInstance() {
		if (null == instance) {
			instance = new NaNoSDK();
		}
		return instance;
	}

	private NaNoSDK() {
	}

	/**
	 * 删除所有推送到通知栏的通知
	 */
	public void clearAllPushNotifications() {
		// These push methods only delegate to the NaNoPush singleton.
		NaNoPush.getInstance().clearAllPushNotifications();
	}

	/**
	 * 删除某条推送到通知栏的通知
	 * 
	 * @param notifyId
	 */
	public void clearPushNotificationById(int notifyId) {
		NaNoPush.getInstance().clearPushNotificationById(notifyId);
	}

	/**
	 * Null until init or setActivity has run.
	 */
	public Activity getActivity() {
		return activity;
	}

	/**
	 * Precedence: an explicit nano_analytics_url, else the normalized server URL plus /analytics,
	 * else null; also null when no parameters are loaded.
	 */
	public String getAnalyticsURL() {
		if (this.sdkParams == null)
			return null;
		// An explicit key wins even when nano_server_url is also set, and its value is returned as
		// stored, with no slash trimming.
		if (this.sdkParams.contains("nano_analytics_url")) {
			return this.sdkParams.getString("nano_analytics_url");
		}
		String serverUrl = getNaNoServerURL();
		if (serverUrl != null)
			return serverUrl + "/analytics";
		return null;
	}

	/**
	 * 获取约定参数 客户端密钥
	 */
	public String getAppClientSecret() {
		// A missing key yields an empty string rather than null, unlike the URL getters.
		if (isValidKey("nano_app_client_secret")) {
			return this.sdkParams.getString("nano_app_client_secret");
		}
		return "";
	}

	public String getAppId() {
		if (isValidKey("nano_app_id")) {
			return this.sdkParams.getString("nano_app_id");
		}
		return "";
	}

	public Application getApplication() {
		return application;
	}

	/**
	 * Resolved like getAnalyticsURL but with nano_auth_url and /api/check_user. needAuth treats
	 * null as no auth, so with neither nano_auth_url nor nano_server_url set, logins skip the auth
	 * task.
	 */
	public String getAuthURL() {
		if (this.sdkParams == null)
			return null;
		if (this.sdkParams.contains("nano_auth_url")) {
			return this.sdkParams.getString("nano_auth_url");
		}
		String serverUrl = getNaNoServerURL();
		if (serverUrl != null)
			return serverUrl + "/api/check_user";
		return null;
	}

	public String getChannelSDKVersionCode() {
		if (isValidKey("nano_channel_sdk_version_code")) {
			return this.sdkParams.getString("nano_channel_sdk_version_code");
		}
		return "";
	}

	public List<INaNoSDKListener> getListeners() {
		return listeners;
	}

	/**
	 * Fixed at 0 whatever the parameters hold.
	 */
	public int getLogicChannel() {
		return 0;
	}

	public LoginResult getLoginResult() {
		return loginResult;
	}

	/**
	 * Loaded in onAppAttachBaseContext, null before it; the same holds for getSDKParams.
	 */
	public Bundle getMetaData() {
		return this.metaData;
	}

	/**
	 * Trailing slashes are stripped so suffixes such as /api/order join with exactly one slash,
	 * e.g. "host/base//" becomes "host/base". A blank value or a missing key yields null.
	 * Whitespace is trimmed only for the blank check, so the returned value keeps any surrounding
	 * spaces.
	 */
	public String getNaNoServerURL() {
		String url = null;
		if (isValidKey("nano_server_url")) {
			url = this.sdkParams.getString("nano_server_url");

			if ((url != null) && (url.trim().length() != 0))
				while (url.endsWith("/"))
					url = url.substring(0, url.length() - 1);
			else
				url = null;
		}
		return url;
	}

	public String getPlatformMark() {
		if (isValidKey("nano_platform_mark")) {
			return this.sdkParams.getString("nano_platform_mark");
		}
		return "develop";
	}

	/**
	 * 获取所有推送信息中的设备ID
	 * 
	 * @return
	 */
	public String getPushRegistrationId() {
		return NaNoPush.getInstance().getRegistrationId();
	}

	public SDKParams getSDKParams() {
		return this.sdkParams;
	}

	/**
	 * Same resolution with nano_trade_url and /api/order; needTradeNo is true whenever this is
	 * non-null.
	 */
	public String getTradeNoURL() {
		if (sdkParams == null)
			return null;

		if (sdkParams.contains("nano_trade_url")) {
			return sdkParams.getString("nano_trade_url");
		}

		String serverUrl = getNaNoServerURL();
		if (serverUrl != null)
			return serverUrl + "/api/order";
		return null;
	}

	public String getUserId() {
		return userId;
	}

	public void init(Activity activity) {
		// The activity is stored before anything else, so getActivity returns it during the steps
		// below.
		this.activity = activity;
		// Run on the thread pool rather than the serial default executor, so the update check does
		// not delay other tasks such as the auth task.
		new CheckUpdateTask(activity)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

		useNanoAnalytics();

		// 初始化Push插件
		NaNoPush.getInstance().init();

		// 初始化Share插件
		NaNoShare.getInstance().init();

		// 初始化user插件
		NaNoUser.getInstance().init();
		
		// 初始化pay插件
		NaNoPay.getInstance().init();

		//发送回调记录
		SendCallSuccService.sendCallSucc(activity,"init","require");
	}

	/**
	 * 检查该渠道包是否需要进行身份验证
	 * 
	 * @return true：需要进行身份验证；false：不需要进行身份验证
	 */
	public boolean needAuth() {
			return getAuthURL() != null;// 是否需要Auth验证，是看Auth地址是否存在
	}

	public boolean needTradeNo() {
		return getTradeNoURL() != null;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (this.activityCallbacks == null)
			return;
		// Forwards to each registered callback in registration order; the other Activity
		// forwarders below follow the same pattern.
		for (IActivityCallback activityCallback : this.activityCallbacks)
			activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onAppAttachBaseContext(Application application, Context context) {
		this.application = application;
		String name = null;
		// MultiDex is installed before any other work, including the reflective listener loading
		// below, so classes in secondary dex files can be found.
		MultiDex.install(application);
		NaNoLog.init(context);
		// Clearing first means a repeated attach rebuilds the list instead of appending
		// duplicates.
		this.applicationListeners.clear();

		// 加载渠道插件信息，渠道插件的参数
		PluginFactory.getInstance().loadPluginInfo(context);
		//  获取插件的参数
		this.sdkParams = PluginFactory.getInstance().getSDKParams(context);
		// 获取插件的元数据
		this.metaData = PluginFactory.getInstance().getMetaData(context);

		// Proxies are registered before the game listener, so they get every callback first.
		// Entries are split on commas and empty ones skipped, e.g. ".A,,.B" yields listeners for
		// com.lanrinex.nanobox.A and com.lanrinex.nanobox.B; a name that fails to load is dropped.
		if (this.metaData.containsKey(APP_PROXY_NAME)) {
			String proxys = this.metaData.getString(APP_PROXY_NAME);
			for (String proxy : proxys.split(",")) {
				if (TextUtils.isEmpty(proxy))
					continue;
				NaNoLog.d(TAG+"add a new application listener:"
						+ proxy);
				IApplicationListener l = newAppListener(application, proxy);
				if (l != null) {
					this.applicationListeners.add(l);
				}
			}
		}
		if (this.metaData.containsKey(APP_GAME_NAME)) {
			name = this.metaData.getString(APP_GAME_NAME);
			IApplicationListener l = newAppListener(application, name);
			if (l != null) {
				NaNoLog.e(TAG+"add a game application listener:"
						+ name);
				this.applicationListeners.add(l);
			}
		}
		// Each listener gets its attach call only after the list is complete.
		for (IApplicationListener l : this.applicationListeners)
			l.onProxyAttachBaseContext(context);
	}

	public void onAppConfigurationChanged(Application application,
			Configuration newConfig) {
		for (IApplicationListener l : this.applicationListeners)
			l.onProxyConfigutationChanged(newConfig);
	}

	public void onAppCreate(Application application) {
		// Reuses the list built at attach time; no listeners are loaded here.
		this.application = application;
		for (IApplicationListener l : this.applicationListeners)
			l.onProxyCreate();
	}

	public void onAppTerminate() {
		for (IApplicationListener l : this.applicationListeners) {
			l.onProxyTerminate();
		}
		// Log teardown comes after the listeners so they can still log while terminating.
		NaNoLog.destory();
	}

	/**
	 * result must be non-null. Only a successful result replaces userId and loginResult; every
	 * listener is told either way.
	 */
	public void onAuthResult(LoginResult result) {
		if (result.isSuccess()) {
			this.userId = result.getUserId();
			this.loginResult = result;
		}
		for (INaNoSDKListener listener : this.listeners)
			listener.onAuthResult(result);
	}

	public void onBackPressed() {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks)
			activityCallback.onBackPressed();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks)
			activityCallback.onConfigurationChanged(newConfig);
	}

	public void onCreate() {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks)
			activityCallback.onCreate();
	}

	public void onDestroy() {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks)
			activityCallback.onDestroy();
	}

	/**
	 * Listeners get the token's toString before verification starts; when an auth URL resolves,
	 * the verified outcome arrives later through onAuthResult on the UI thread.
	 */
	public void onLoginResult(VerifyToken token) {
		for (INaNoSDKListener listener : this.listeners)
			listener.onLoginResult(token.toString());
		if (needAuth())
			startAuthTask(token);
	}

	public void onLogout() {
		for (INaNoSDKListener listener : this.listeners)
			listener.onLogout();
	}

	public void onNewIntent(Intent intent) {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks)
			activityCallback.onNewIntent(intent);
	}

	public void onPause() {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks)
			activityCallback.onPause();
	}

	public void onRequestPermissionResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks) {
			activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
		}
	}

	public void onRestart() {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks)
			activityCallback.onRestart();
	}

	public void onResult(int code, String msg) {

		// The counter is updated before any listener is notified.
		if (10 == code){//支付成功，累计支付成功次数
			CacheUtil.addPaySucTimes(application);
		}

		for (INaNoSDKListener listener : this.listeners) {
			listener.onResult(code, msg);
		}
	}

	public void onResume() {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks) {
			activityCallback.onResume();
		}
	}

	public void onStart() {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks) {
			activityCallback.onStart();
		}
	}

	public void onStop() {
		if (this.activityCallbacks == null)
			return;
		for (IActivityCallback activityCallback : this.activityCallbacks) {
			activityCallback.onStop();
		}
	}

	public void onSwitchAccount() {
		for (INaNoSDKListener listener : this.listeners)
			listener.onSwitchAccount();
	}

	/**
	 * Same flow as onLoginResult: listeners get the token string first, then an auth task starts
	 * only if needAuth is true.
	 */
	public void onSwitchAccount(VerifyToken token) {
        for (INaNoSDKListener listener : this.listeners) {
            listener.onSwitchAccount(token.toString());
        }
        if (needAuth()) {
            startAuthTask(token);
        }
    }

	/**
	 * 发送常规本地推送通知
	 * 
	 * @param jsonData
	 */
	public void registerLocalPushNotification(String jsonData) {
		NaNoPush.getInstance().registerLocalPushNotification(jsonData);
	}

	/**
	 * Posting always queues the action, so it runs later on the main looper even when called from
	 * the UI thread.
	 */
	public void runOnMainThread(Runnable action) {
		if (mainThreadHandler != null) {
			mainThreadHandler.post(action);
		} else if (activity != null) {
			activity.runOnUiThread(action);
		}
	}

	/**
	 * Only a value equal to "true" ignoring case counts, e.g. "TRUE" gives true but "1" or "yes"
	 * give false; a missing key or unloaded parameters give false.
	 */
	public boolean sdkNeedSplash() {
		if (isValidKey("nano_sdk_need_splash")) {
			return "true".equalsIgnoreCase(this.sdkParams
					.getString("nano_sdk_need_splash"));
		}
		return false;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Null and already registered callbacks (compared with equals) are ignored, so each callback
	 * sees each event once.
	 */
	public void setActivityCallback(IActivityCallback activityCallback) {
		if ((this.activityCallbacks.contains(activityCallback))
				|| (activityCallback == null))
			return;
		this.activityCallbacks.add(activityCallback);
	}

	/**
	 * 给当前设备设置设备别名
	 * 
	 * @param alias
	 */
	public void setPushAlias(String alias) {
		NaNoPush.getInstance().setPushAlias(alias);
	}

	/**
	 * 给该设备设置使能时间
	 * 
	 * @param everyDay
	 * @param start
	 * @param end
	 */
	public void setPushEnableTime(Set<Integer> everyDay, int start, int end) {
		NaNoPush.getInstance().setPushEnableTime(everyDay, start, end);
	}

	/**
	 * 给当前设备设置免打扰时间
	 * 
	 * @param startHour
	 * @param startMinute
	 * @param endHour
	 * @param endMinute
	 */
	public void setPushSilenceTime(int startHour, int startMinute, int endHour,
			int endMinute) {
		NaNoPush.getInstance().setPushSilenceTime(startHour, startMinute,
				endHour, endMinute);
	}

	/**
	 * 给当前设备设置设备标签
	 * 
	 * @param tag
	 */
	public void setPushTag(String tag) {
		NaNoPush.getInstance().setPushTag(tag);
	}

	/**
	 * Same guard as setActivityCallback, applied to SDK listeners.
	 */
	public void setSDKListener(INaNoSDKListener listener) {
		if ((this.listeners.contains(listener)) || (listener == null))
			return;
		this.listeners.add(listener);
	}

	/**
	 * Read the same way as sdkNeedSplash, but from nano_analytics.
	 */
	public boolean useNanoAnalytics() {
		if (isValidKey("nano_analytics")) {
			return "true".equalsIgnoreCase(this.sdkParams
					.getString("nano_analytics"));
		}
		return false;
	}

	/**
	 * 取消所有已注册的本地推送通知
	 */
	public void unRegisterAllLocalPushNotifications() {
		NaNoPush.getInstance().unRegisterAllLocalPushNotifications();
	}

	/**
	 * 去掉指定的本地推送通知
	 * 
	 * @param registerID
	 */
	public void unRegisterLocalPushNotificationById(int registerID) {
		NaNoPush.getInstance().unRegisterLocalPushNotificationById(registerID);
	}

	private void startAuthTask(VerifyToken token) {
		AsyncTask<VerifyToken, Void, LoginResult> authTask = new AuthTask();

		// executeOnExecutor exists only from API 11, where plain execute runs tasks one at a time,
		// so the thread pool keeps auth from waiting behind other tasks; older versions fall back
		// to execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			authTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new VerifyToken[] { token });
		} else {
			authTask.execute(new VerifyToken[] { token });
		}
	}
}
