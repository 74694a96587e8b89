/*
 * Static entry point of the SDK: init builds one platform object, either this class or a proxy
 * subclass loaded by name, and getInstance hands it out until release clears it. The constructor
 * stores the callback and context and creates the user, payment and toolbar managers. checkVersion
 * then starts, on a new thread, either the version check or immediate completion. Activity
 * lifecycle hooks and event registration pass through to the controller's event manager once
 * isInitSuccess is set. Identity and exit each keep a single registered handler, which is replaced
 * on every call.
 */
package com.galvolin.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.impl.GalvolinPaymentManagerImpl;
import com.galvolin.engine.manager.impl.ToolBarManagerImpl;
import com.galvolin.engine.manager.impl.UserManagerImpl;
import com.galvolin.entity.User;
import com.galvolin.event.ExitEvent;
import com.galvolin.event.exevent.ActivityBackPressedEvent;
import com.galvolin.event.exevent.ActivityConfigurationChangedEvent;
import com.galvolin.event.exevent.ActivityNewIntentEvent;
import com.galvolin.event.exevent.ActivityPauseEvent;
import com.galvolin.event.exevent.ActivityRestartEvent;
import com.galvolin.event.exevent.ActivityResultEvent;
import com.galvolin.event.exevent.ActivityResumeEvent;
import com.galvolin.event.exevent.ActivityStartEvent;
import com.galvolin.event.exevent.ActivityStopEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.event.handler.ExitHandler;
import com.galvolin.event.handler.IdentityHandler;
import com.galvolin.manager.ExceptionManager;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.ShareManager;
import com.galvolin.manager.ToolBarManager;
import com.galvolin.manager.TrackManager;
import com.galvolin.manager.UserManager;
import com.galvolin.ui.ConfirmDialogHelper;
import com.galvolin.ui.IdentityAuthentication;
import com.galvolin.utils.Debug;
import com.galvolin.utils.NotProguard;
import com.galvolin.utils.GalvolinString;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GalvolinPlatform implements NotProguard {

	/**
	 * Context kept statically. It is set by init(Context, ...) and by the constructor, and later
	 * handed to PermissionHelper as the activity for permission results.
	 */
	private static Context mContext;
	/**
	 * GalvolinPlatform单例
	 */
	protected static GalvolinPlatform instance;

	// 用户管理类实例
	protected UserManager userManager;

	// 支付管理类实例
	protected PaymentManager paymentManager;

	// ToolBar管理类实例
	protected ToolBarManager toolbarManager;
	/**
	 * Set by init: false for the built-in platform, and true once a proxy subclass is built. It is
	 * left unchanged if building the proxy fails.
	 */
	public static boolean isThirdPlatform = false;

	/**
	 * Static, so each construction replaces the callback for the whole class, including proxy
	 * subclasses created by reflection.
	 */
	protected static PlatformInitCompleteCallback callback;


	/**
	 * 平台初始化状态回调
	 */
	public interface PlatformInitCompleteCallback extends NotProguard {

		/**
		 * 平台初始化成功
		 */
		public static final int SUCCESS = 0;
		/**
		 * 初始化失败,原因为网络错误
		 */
		public static final int NETWORK_FAILED = -1;
		/**
		 * 初始化失败,原因为代码错误
		 */
		public static final int INIT_FAILED = -2;

		/**
		 * 初始化失败,参数错误
		 */
		public static final int WRONG_CONFIG = -3;

		/**
		 * 处理平台初始化状态回调
		 * 
		 * @param result
		 *            平台初始化状态
		 */
		void onPlatformInitComplete(int result);

	}

	/**
	 * 防止外部类进行实例化
	 * 
	 * @param runConfig
	 */
	protected GalvolinPlatform(GalvolinRunConfig runConfig,
			PlatformInitCompleteCallback cb) {
		callback = cb;
		// The context comes from the run config here, which overwrites any context stored earlier
		// by init(Context, ...).
		mContext = runConfig.getContext();
		createManager();
		
	}

	/**
	 * 获取TivicloudPlatform单例
	 * 
	 * @return
	 */
	public static GalvolinPlatform getInstance() {
		// Callers must run init first. Until then, and again after release sets instance to null,
		// this throws instead of returning null.
		if (instance == null) {
			throw new RuntimeException("GalvolinPlatform has not init.");
		}
		return instance;
	}

	public static void init(Context activity,
			PlatformInitCompleteCallback _callback) {
		// Loads the run configuration from XML resources for this context and delegates to the
		// config-based init.
		mContext = activity;
		init(GalvolinRunConfig.initFromXML(activity), _callback);

	}

	/**
	 * 平台初始化入口,必须首先调用此方法；Tivicloud对接及第三方对接均从此方法进入，不同之处为采用第三方对接
	 * 时的参数，config需要增加一个属性extraSDK，用以确定用到的第三方对接
	 * 
	 * @param config
	 *            平台初始化参数
	 */
	public static void init(GalvolinRunConfig config,
			PlatformInitCompleteCallback _callback) {

		// The controller must be set up first: createManager and every getter read
		// GalvolinController.getInstance().
		GalvolinController.init(config);
		// Empty, blank or "Galvolin" (any case) selects the built-in platform; any other value
		// names a proxy class.
		String extraSDK = config.getExtraAttribute("extraSDK");
		if (extraSDK == null || extraSDK.trim().equals("")
				|| extraSDK.equalsIgnoreCase("Galvolin")) {
			instance = new GalvolinPlatform(config,_callback);
			isThirdPlatform = false;
			// Nothing in this method calls the callback on success. checkVersion starts a
			// background thread, either VersionCheckThread or InitCompleteThread, and init returns
			// without waiting for it.
			instance.checkVersion(config.enableCheckVersion());
		} else {
			try {
				// For example, extraSDK "Foo" loads
				// com.galvolin.engine.sdkproxy.FooPlatformProxy, which needs a public
				// (GalvolinRunConfig, PlatformInitCompleteCallback) constructor.
				Class<?> sdkClazz = Class
						.forName("com.galvolin.engine.sdkproxy."
								+ extraSDK + "PlatformProxy");
				Class<?>[] params = { GalvolinRunConfig.class,PlatformInitCompleteCallback.class };
				Constructor<?> constructor = sdkClazz.getConstructor(params);
				Object[] args = { config,_callback };
				// The cast throws ClassCastException if the loaded class does not extend
				// GalvolinPlatform. Like a missing class or a missing constructor, that ends in
				// the catch below.
				instance = (GalvolinPlatform) constructor.newInstance(args);
				isThirdPlatform = true;
				instance.checkVersion(config.enableCheckVersion());
			} catch (Exception e) {
				Debug.w("GalvolinPlatform", "Init SDK Failed : " + extraSDK);
				Debug.w(e);
				// If loading or construction fails, instance keeps its previous value, which is
				// null on a first init. INIT_FAILED reaches the caller through the callback rather
				// than as an exception.
				_callback.onPlatformInitComplete(PlatformInitCompleteCallback.INIT_FAILED);
			}
		}
     // The lifecycle hooks, the registration methods and release all check this flag before
     // touching the controller.
     isInitSuccess = true;
	}

	static boolean isInitSuccess = false;
	/**
	 * 释放SDK
	 */
	public static void release() {
		// The controller is released only once init has run. The toolbar manager is released
		// before instance is cleared, and later getInstance calls throw until init runs again.
		if (isInitSuccess) {
			GalvolinController.release();
		}
		if (instance != null) {
			if (instance.toolbarManager != null)
				instance.toolbarManager.release();
			instance = null;
		}
	}

	
	// 最近一次实名认证、退出请求的处理器，新请求替换旧的，结果只通知一次
	private IdentityHandler identityHandler;
	private ExitHandler exitHandler;

	/**
	 * Passing null unregisters the previous handler and registers nothing, but the authentication
	 * screen still opens.
	 */
	public void Identity(Activity activity, IdentityHandler handler) {
		if (identityHandler != null) {
			GalvolinController.getInstance().getEventManager().unregisterEventHandler(identityHandler);
		}
		identityHandler = handler;
		if (handler != null) {
			GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
		}
		// 打开实名认证界面，带上当前用户的 userId 和 loginToken
		User user = GalvolinController.getInstance().getUserSession().getActiveUser();
		// With no active user, both extras are put as null rather than left out. The screen is
		// started from the given activity, not from the stored context.
		Intent intent = new Intent(activity, IdentityAuthentication.class);
		intent.putExtra("userId", user == null ? null : user.getUserId());
		intent.putExtra("loginToken", user == null ? null : user.getToken());
		activity.startActivity(intent);
	}
	

	protected void checkFaild(int result, String msg) {

		// For result -1, errinfo is update_check_title_net_error and title is
		// update_check_title_net. Any other code, say -2, selects the content_net pair.
		String errinfo = result == -1 ? GalvolinString.update_check_title_net_error
				: GalvolinString.update_check_content_net_error;
		String title = result == -1 ? GalvolinString.update_check_title_net
				: GalvolinString.update_check_content_net;
		// Posted to the main thread, where Android requires dialogs to be shown.
		GalvolinController.getInstance().post2MainThread(
				new UpdateFailedDialog(this, errinfo, title));

	}

	/**
	 * Either path runs on a new thread, so callers return at once. Passing true is how the retry
	 * button and a permission result restart the check.
	 */
	protected void checkVersion(boolean isCheck) {
		if (isCheck) {
			// 版本检查
			new VersionCheckThread(this).start();
		}else{
			// 没有打开版本检查，直接完成初始化
						new InitCompleteThread(this).start();
		}
	}

	/**
	 * Called from the constructor, so an overriding subclass runs this before its own field
	 * initialisers. Each new platform object gets fresh managers.
	 */
	protected void createManager() {
		userManager = new UserManagerImpl();
		paymentManager = new GalvolinPaymentManagerImpl(GalvolinController.getInstance().getContext());
		toolbarManager = new ToolBarManagerImpl(GalvolinController.getInstance().getContext());
	}

	/**
	 * The outcome comes back later through ExitCallback, which calls notifyExitSuccess or
	 * notifyCancelExit on this platform.
	 */
	protected void doExit( Activity activity) {
		ConfirmDialogHelper ch = new ConfirmDialogHelper();
		ch.showConfirmDialogOnUiThread(activity, new ExitCallback(
				this));
	}


	/**
	 * Registers the handler before showing the dialog, so it is listening when the ExitEvent is
	 * dispatched. A null handler leaves none registered.
	 */
	public void exit(Activity activity, ExitHandler handler) {
		if (exitHandler != null) {
			GalvolinController.getInstance().getEventManager().unregisterEventHandler(exitHandler);
		}
		exitHandler = handler;
		if (handler != null) {
			GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
		}
		doExit(activity);
	}

	/**
	 * 返回在平台获得的应用id
	 * 
	 * @return appid
	 */
	public String getAppID() {
		return GalvolinController.getInstance().getAppId();
	}


	/**
	 * 返回渠道ID
	 * 
	 * @return 渠道ID字符串
	 */
	public String getChannel() {
		return GalvolinController.getInstance().getChannelId();
	}

	/**
	 * 获取异常管理类实例
	 * 
	 * @return ExceptionManager 异常管理类实例
	 */
	public ExceptionManager getExceptionManager() {
		return GalvolinController.getInstance().getExceptionManager();
	}

	/**
	 * 获取支付管理类实例
	 * 
	 * @return PaymentManager 支付管理类实例
	 */
	public PaymentManager getPaymentManager() {
		// Returns the instance built in createManager, unlike the share, track and exception
		// managers, which are read from the controller on each call.
		return paymentManager;
	}

	/**
	 * 获取分享管理类实例
	 * 
	 * @return ShareManager 分享管理类实例
	 */
	public ShareManager getShareManager() {
		return GalvolinController.getInstance().getShareManager();
	}

	/**
	 * 获取浮游工具栏管理类实例
	 * 
	 * @return ToolbarManager 浮游工具栏管理类实例
	 */
	public ToolBarManager getToolbarManager() {
		return toolbarManager;
	}

	/**
	 * 获取统计管理
	 * 
	 * @return TrackManager 统计管理类实例
	 */
	public TrackManager getTrackManager() {
		return GalvolinController.getInstance().getTrackManager();
	}

	
	/**
	 * 获取用户管理类实例
	 * 
	 * @return UserManager
	 */
	public UserManager getUserManager() {
		return userManager;
	}

	/**
	 * Shows the update dialog on the main thread. result carries the download fields that
	 * UpdateConfirmListener reads.
	 */
	protected void newVersion(JSONObject result) {
		GalvolinController.getInstance().post2MainThread(new NewVersionDialog(this, result));
	}

	/**
	 * ExitEvent(1) marks a cancelled exit and ExitEvent(0) below marks a confirmed one. Nothing is
	 * dispatched until init has set isInitSuccess.
	 */
	protected void notifyCancelExit() {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
					.dispatchEvent(new ExitEvent(1));
		}
	}

	protected void notifyExitSuccess() {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
			.dispatchEvent(new ExitEvent(0));
		}
	}

	/**
	 * Each lifecycle hook wraps its arguments in an event and dispatches it through the event
	 * manager. It does nothing before init has set isInitSuccess.
	 */
	public void onActivityBackPressed() {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
			.dispatchEvent(new ActivityBackPressedEvent());
		}
	}

	public void onActivityConfigurationChanged(Configuration newConfig) {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
					.dispatchEvent(new ActivityConfigurationChangedEvent(newConfig));
		}
	}

	public void onActivityNewIntent(Intent intent) {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
			.dispatchEvent(new ActivityNewIntentEvent(intent));
		}
	}

	public void onActivityPause() {
		// The toolbar call sits outside the guard, so this throws via getInstance if init never
		// ran. The postLifeStats call also runs unconditionally.
		GalvolinPlatform.getInstance().getToolbarManager().hide();
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
					.dispatchEvent(new ActivityPauseEvent());
		}
		GalvolinController.getInstance().postLifeStats(3);
	}

	public void onActivityRestart() {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
			.dispatchEvent(new ActivityRestartEvent());
		}
	}

	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
			.dispatchEvent(new ActivityResultEvent(requestCode, resultCode, intent));
		}
	}

	@SuppressLint("NewApi")
	public void onActivityResume() {
		// Mirrors onActivityPause: the toolbar is shown unconditionally, and the stats call passes
		// 2 where pause passes 3.
		GalvolinPlatform.getInstance().getToolbarManager().show();
		if(isInitSuccess){
			GalvolinController.getInstance().getEventManager().dispatchEvent(new ActivityResumeEvent());
		}
		GalvolinController.getInstance().postLifeStats(2);
	}

	public void onActivityStart() {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
			.dispatchEvent(new ActivityStartEvent());
		}
	}

	public void onActivityStop() {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager()
			.dispatchEvent(new ActivityStopEvent());
		}
	}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the grant results to PermissionHelper with the stored context. The version
        // check then restarts whether or not the permissions were granted.
        PermissionHelper.onPermissionResult(requestCode,permissions,grantResults,mContext);
        instance.checkVersion(true);
    }


    /**
     * Before init these calls are silently ignored, so a handler registered too early never
     * receives events.
     */
    public void registerEventHandler(EventHandler handler) {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager().registerEventHandler(handler);
		}
	}

	public void sendActionInfo(String category, String action,
			Map<String, String> map) {
		// For example, a map {level=3} becomes the string {"level":"3"} and is sent as the single
		// event_detail parameter.
		JSONObject obj = new JSONObject(map);
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("event_detail", obj.toString());
		GalvolinController.getInstance().getStatisticManager().trackEvent(category, action, maps);
	}

	public void unRegisterEventHandler(EventHandler handler) {
		if (isInitSuccess) {
			GalvolinController.getInstance().getEventManager().unregisterEventHandler(handler);
		}
	}

}
