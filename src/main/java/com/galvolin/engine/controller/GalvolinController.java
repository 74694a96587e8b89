/*
 * Keeps one process-wide controller, built by init from a run config, that holds the app's
 * identity, language, screen density, a main-thread Handler and one object per manager role, and
 * hands them out through getters. init builds the object and assigns the static instance, and only
 * then reflectively calls init on each field whose declared type is a ConfigurableManager. release
 * dispatches PlatformReleaseEvent before a matching reflective pass calls release, then drops the
 * instance. Dialog and toast work is posted to the main thread, and progressState keeps only one
 * progress dialog show in flight.
 */
package com.galvolin.engine.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.galvolin.engine.PermissionHelper;
import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.manager.ConfigurableManager;
import com.galvolin.engine.manager.EventManager;
import com.galvolin.engine.manager.UserInfoCache;
import com.galvolin.engine.manager.impl.EventManagerImpl;
import com.galvolin.engine.manager.impl.ExceptionManagerImpl;
import com.galvolin.engine.manager.impl.LoginActivityManager;
import com.galvolin.engine.manager.impl.SharedPrefsUserInfoCache;
import com.galvolin.engine.manager.impl.ShareManagerImpl;
import com.galvolin.engine.manager.impl.UsernameCacheImpl;
import com.galvolin.engine.statistic.StatisticManager;
import com.galvolin.engine.thirdplatform.ThirdPlatformManagerImpl;
import com.galvolin.engine.track.TrackManagerImpl;
import com.galvolin.event.PlatformReleaseEvent;
import com.galvolin.manager.ExceptionManager;
import com.galvolin.manager.ShareManager;
import com.galvolin.manager.TrackManager;
import com.galvolin.network.NetworkClient;
import com.galvolin.network.NetworkClientFactory;
import com.galvolin.service.StatService;
import com.galvolin.service.GalvolinService;
import com.galvolin.utils.Debug;
import com.galvolin.utils.R;
import com.galvolin.utils.GalvolinString;
import com.galvolin.utils.VerifyUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class GalvolinController {
    /**
     * Static, so each construction overwrites it with the flag from the newest run config.
     */
    public static boolean debugMode;
    /**
     * Set and cleared by StatServiceConnection; while it is null, postLifeStats returns false.
     */
    protected static StatService.StatBinder statService;
    /**
     * Null before init and again after release, so getInstance callers see null outside that
     * window.
     */
    private static GalvolinController instance;
    /**
     * One shared connection object, so release unbinds the same connection that init bound.
     */
    private static ServiceConnection statServiceConnection = new StatServiceConnection();
    /**
     * Set when closeProgressDialog runs while a show is still pending; showProgressDialog resets
     * it to false.
     */
    boolean progressDismissPending;
    Toast toast;
    Dialog progressDialog;
    TextView progressText;
    /**
     * Starts at 0; showProgressDialog moves it to 1, and closeProgressDialog defers at 1 and
     * dismisses at 2.
     */
    int progressState = 0;
    /**
     * A soft reference can be cleared under memory pressure, after which getContext throws and
     * requestExitContext only logs.
     */
    private SoftReference<Context> contextRef;
    private Handler handler;
    private String appId;
    private String appKey;
    private Map<String, String> extraAttributes;
    private String channelId;
    private SystemInfo systemInfo;
    private LoginActivityManager activityManager;
    private int screenOrientation;
    private String appLanguage;
    private NetworkClient client;
    private UserSession userSession;
    private ShareManager shareManager;
    private ExceptionManager exceptionManager;
    private ThirdPlatformManagerImpl thirdPlatformManager;
    private UserInfoCache userInfoCache;
    private UsernameCacheImpl usernameCache;
    private StatisticManager statisticManager;
    private EventManager eventManager;
    private TrackManager trackManager;
    /**
     * Display density of the config's context, captured once here and used by dp2px.
     */
    private float density;

    private GalvolinController(GalvolinRunConfig tivicloudrunconfig) {
        contextRef = new SoftReference(tivicloudrunconfig.getContext());
        debugMode = tivicloudrunconfig.isDebug();
        appId = tivicloudrunconfig.getAppId();
        appKey = tivicloudrunconfig.getAppKey();
        channelId = tivicloudrunconfig.getChannelId();
        screenOrientation = tivicloudrunconfig.getScreenOrientation();
        extraAttributes = tivicloudrunconfig.getExtraAttributeMap();
        // An explicit locale in the config wins; otherwise the language comes from the context's
        // current resource configuration.
        appLanguage = tivicloudrunconfig.getLocale() != null ? tivicloudrunconfig
                .getLocale().getLanguage() : tivicloudrunconfig.getContext()
                .getResources().getConfiguration().locale.getLanguage();
        systemInfo = new SystemInfo(tivicloudrunconfig);
        // Bound to the main looper, so runnables posted through post2MainThread run on the UI
        // thread whichever thread posts them.
        handler = new Handler(Looper.getMainLooper());
        client = NetworkClientFactory.createClient();
        userSession = new UserSession();
        shareManager = new ShareManagerImpl();
        exceptionManager = new ExceptionManagerImpl();
        thirdPlatformManager = new ThirdPlatformManagerImpl();
        activityManager = new LoginActivityManager();
        userInfoCache = new SharedPrefsUserInfoCache();
        usernameCache = new UsernameCacheImpl();
        statisticManager = new StatisticManager();
        eventManager = new EventManagerImpl();
        trackManager = new TrackManagerImpl();
        density = tivicloudrunconfig.getContext().getResources()
                .getDisplayMetrics().density;
    }

    /**
     * Walks every declared field, static ones included, in the unspecified order getDeclaredFields
     * returns. Each manager is released on its own, so a failure is logged and the loop moves on
     * to the next field.
     */
    private void releaseManagers() {
        Field afield[] = GalvolinController.class.getDeclaredFields();
        int i1 = afield.length;
        for (int j1 = 0; j1 < i1; j1++) {
            Field field = afield[j1];
            // Needed because the manager fields are private.
            field.setAccessible(true);
            try {
                // asSubclass throws ClassCastException when the declared type is not a
                // ConfigurableManager subtype, which skips strings, flags and other non-manager
                // fields.
                field.getType().asSubclass(ConfigurableManager.class);
            } catch (ClassCastException classcastexception) {
                continue;
            }
            try {
                ((ConfigurableManager) field.get(instance)).release();
            } catch (Exception exception) {
                Debug.w((new StringBuilder("Release Manager Failed : "))
                        .append(field.getName()).toString());
                Debug.w(exception);
            }
        }
    }

    /**
     * Called from ProgressDialogRunnable on the main thread, and only when no dialog exists yet,
     * so the first caller's context is kept for every later show.
     */
    void createProgressDialog(Context context) {
        progressDialog = new Dialog(context, R.style.tivic_transparent_dialog);
        progressDialog.setContentView(R.layout.tivic_progress_dialog);
        progressText = (TextView) progressDialog
                .findViewById(R.id.progress_dialog_text);
        // Not cancelable, so the back key cannot remove it; it goes away through
        // closeProgressDialog.
        progressDialog.setCancelable(false);
        progressDialog
                .setOnShowListener(new ProgressDialogShowListener(this));
        progressDialog
                .setOnDismissListener(new ProgressDialogDismissListener(this));
    }

    /**
     * Same reflective walk as releaseManagers but calling init, so it relies on init having
     * assigned the static instance first. A manager that fails to initialise is logged and left in
     * place.
     */
    private void initManagers(GalvolinRunConfig tivicloudrunconfig) {
        Field afield[] = GalvolinController.class.getDeclaredFields();
        int i1 = afield.length;
        for (int j1 = 0; j1 < i1; j1++) {
            Field field = afield[j1];
            field.setAccessible(true);
            try {
                field.getType().asSubclass(ConfigurableManager.class);
            } catch (ClassCastException classcastexception) {
                continue;
            }
            try {
                ((ConfigurableManager) field.get(instance))
                        .init(tivicloudrunconfig);
            } catch (Exception exception) {
                Debug.w((new StringBuilder("Init Manager Failed : "))
                        .append(field.getName()).toString());
                Debug.w(exception);
            }
        }
    }

    final void dismissProgressDialog() {
        post2MainThread(new DismissProgressDialogRunnable(this));
    }

    final void showPreparedProgressDialog() {
        post2MainThread(new ShowProgressDialogRunnable(this));
    }

    /**
     * Uses the base context rather than the application context that getReferrer prefers; both
     * open the same private preferences file. commit writes synchronously before returning.
     */
    private void clearReferrer() {
        SharedPreferences.Editor editor = getInstance()
                .getContext()
                .getSharedPreferences("SevengaReferrer", Context.MODE_PRIVATE).edit();
        editor.remove("Referrer");
        editor.commit();
    }

    /**
     * Returns null when no referrer was stored, which sendOpenAction treats as no extra
     * parameters.
     */
    private String getReferrer() {
        Context context = getInstance().getContext();
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        return context.getSharedPreferences("SevengaReferrer", Context.MODE_PRIVATE).getString(
                "Referrer", null);
    }

    public static GalvolinController getInstance() {
        return instance;
    }

    public static void init(GalvolinRunConfig tivicloudrunconfig) {
        instance = new GalvolinController(tivicloudrunconfig);
        // Must follow the assignment above, because initManagers reads each field through the
        // static instance.
        instance.initManagers(tivicloudrunconfig);
        // When a permission request is in progress, the open action is sent later by
        // PermissionResultHandler once the user answers.
        if (!PermissionHelper.permissionRequested) {
            instance.sendOpenAction();
        }
        if (ControllerConfig.startStatServiceFlag) {
            instance.getContext().startService(
                    new Intent(instance.getContext(), GalvolinService.class));
        }
        if (ControllerConfig.bindStatServiceFlag) {
            Intent intent = new Intent(instance.getContext(),
                    StatService.class);
            instance.getContext().bindService(intent,
                    statServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Does nothing when init was never called or release already ran.
     */
    public static void release() {
        if (instance != null) {
            // Dispatched before the managers are released, so listeners can still use them.
            instance.eventManager.dispatchEvent(new PlatformReleaseEvent());
            instance.releaseManagers();
            if (ControllerConfig.bindStatServiceFlag) {
                // Runs only under the same flag that made init bind, so a connection is unbound
                // only if it was bound.
                instance.getContext().unbindService(statServiceConnection);
            }
            instance = null;
        }
    }

    /**
     * At 1 a show has been posted but not confirmed, so the request is recorded in
     * progressDismissPending instead; any other state does nothing.
     */
    public void closeProgressDialog() {
        switch (progressState) {
        default:
            break;

        case 1:
            progressDismissPending = true;
            break;

        case 2:
            dismissProgressDialog();
            break;
        }
    }

    /**
     * Scales by density and truncates: 3 dp at density 1.5 gives 4.5, returned as 4.
     */
    public int dp2px(int dp) {
        return (int) (dp * density);
    }

    /**
     * Prefers the foreground activity tracked by the activity manager and falls back to the base
     * context, which may throw if it has been cleared.
     */
    public Context getActiveContext() {
        Context activeContext = getActivityManager().getActiveActivity();
        if (activeContext == null) {
            activeContext = getContext();
        }
        return activeContext;
    }

    public LoginActivityManager getActivityManager() {
        return activityManager;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public String getChannelId() {
        return channelId;
    }

    public NetworkClient getClient() {
        return client;
    }

    /**
     * Throws rather than returning null, so callers get a Context or an exception.
     */
    public Context getContext() {
        if (contextRef == null) {
            throw new RuntimeException("ContextReference is null.");
        }
        if (contextRef.get() == null) {
            throw new RuntimeException("Cannot get context from reference.");
        } else {
            return contextRef.get();
        }
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public ExceptionManager getExceptionManager() {
        return exceptionManager;
    }

    public String getExtraAttribute(String name) {
        return extraAttributes.get(name);
    }

    public Map<String, String> getExtraAttributeMap() {
        return extraAttributes;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public ShareManager getShareManager() {
        return shareManager;
    }

    public StatisticManager getStatisticManager() {
        return statisticManager;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public ThirdPlatformManagerImpl getThirdPlatformManager() {
        return thirdPlatformManager;
    }

    public TrackManager getTrackManager() {
        return trackManager;
    }

    public UserInfoCache getUserInfoCache() {
        return userInfoCache;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    public UsernameCacheImpl getUsernameCache() {
        return usernameCache;
    }

    /**
     * Blanks the stored username and password so credentials of an earlier account are not kept
     * for the guest session.
     */
    public void notifyGuestLoginSuccess(String userId, String loginToken, String displayName) {
        userSession.onLogin(userId, displayName, loginToken, null, null);
        userInfoCache.setUsername("");
        userInfoCache.setPassword("");
        userInfoCache.saveLoginInfo(userId, displayName, loginToken);
    }

    /**
     * mobile must be non-null, since isEmpty is called on it. An empty mobile records the username
     * in the username history; otherwise the mobile goes into the history. In both cases the
     * username and mobile fields are both stored.
     */
    public void notifyNormalLoginSuccess(String mobile, String username, String password,
            String userId, String displayName, String loginToken) {
        userSession.onLogin(userId, displayName, loginToken, null, null);
        if (mobile.isEmpty() || "".equals(mobile)) {
            userInfoCache.setUsername(username);
            usernameCache.addUsername(username);
            userInfoCache.setMobile(mobile);
        } else {
            userInfoCache.setMobile(mobile);
            usernameCache.addMobile(mobile);
            userInfoCache.setUsername(username);
        }
        userInfoCache.setPassword(password);
        userInfoCache.saveLoginInfo(userId, displayName, loginToken);
    }

    public void notifyRegisterSuccess(String username, String password, String displayName) {
        userSession.onRegister(username, password, displayName);
    }

    /**
     * Passes the third-party name and user id into the session, and leaves the stored username and
     * password untouched.
     */
    public void notifyTokenLoginSuccess(String userId, String displayName, String loginToken,
            String tpName, String tpUserId) {
        userSession.onLogin(userId, displayName, loginToken, tpName, tpUserId);
        userInfoCache.saveLoginInfo(userId, displayName, loginToken);
    }

    public void notifyUnbindMobileSuccess(String mobile) {
        userInfoCache.unbindMobile(mobile);
        usernameCache.removeMobile(mobile);
    }

    public void notifyUserBindSuccess(String username) {
        usernameCache.addUsername(username);
        userInfoCache.setUsername(username);
    }

    /**
     * Always queued, so even a call made on the main thread runs the runnable later, not inline.
     */
    public void post2MainThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void post2MainThreadDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public boolean postLifeStats(int code) {
        if (statService != null) {
            return statService.postLifeStats(code);
        } else {
            return false;
        }
    }

    /**
     * Only an Activity can be finished; every other case just logs why nothing happened.
     */
    public void requestExitContext() {
        if (contextRef == null) {
            Debug.w("requestExitContext Failed , contextReference is null.");
        } else if (contextRef.get() == null) {
            Debug.w("requestExitContext Failed , context is null.");
        } else if (!(contextRef.get() instanceof Activity)) {
            Debug.w("requestExitContext Failed , context is not Activity.");
        } else {
            ((Activity) contextRef.get()).finish();
        }
    }

    /**
     * A stored referrer is sent with one open action and then deleted, so later opens carry no
     * referrer until a new one is saved. Without one, params stays null.
     */
    public void sendOpenAction() {
        Map<String, String> params = null;
        String referrer = getReferrer();
        if (referrer != null) {
            params = new HashMap<String, String>();
            params.put("android_referrer", referrer);
            clearReferrer();
        }
        statisticManager.sendAction(2, params);
        // Reaches the runnable through getInstance rather than this, and schedules it 2000 ms
        // after the action is handed to the statistic manager.
        getInstance().post2MainThreadDelayed(new OpenActionRunnable(this),
                2000L);
    }

    /**
     * Writes under the controller's lock; getChannelId reads without it.
     */
    public void setChannelId(String channel) {
        synchronized (this) {
            channelId = channel;
        }
    }

    public void showProgressDialog(Context context, String text) {
        // A show already requested or on screen wins, so a second call is ignored rather than
        // changing the text.
        if (progressState == 2 || progressState == 1) {
            return;
        }
        String shownText = text;
        // Text that fails VerifyUtil.notEmpty is replaced by the default network loading string.
        if (!VerifyUtil.notEmpty(text)) {
            shownText = GalvolinString.network_loading_loading;
        }
        progressDismissPending = false;
        // Set before posting, so a repeat call made before the runnable runs is already ignored.
        progressState = 1;
        post2MainThread(new ProgressDialogRunnable(this, context, shownText));
    }

    /**
     * Chooses the login activity first, then the active activity, then the base context, and uses
     * that context for the dialog.
     */
    public void showProgressDialog(String text) {
        Context context1;
        if (activityManager.getLoginActivity() != null) {
            context1 = activityManager.getLoginActivity();
        } else if (activityManager.getActiveActivity() != null) {
            context1 = activityManager.getActiveActivity();
        } else {
            context1 = getContext();
        }
        showProgressDialog(context1, text);
    }

    /**
     * Posted to the main thread, where ToastRunnable reuses one Toast object.
     */
    public void showToast(String text) {
        post2MainThread(new ToastRunnable(this, text));
    }
}
