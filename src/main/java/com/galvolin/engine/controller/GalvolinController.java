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
    public static boolean debugMode;
    protected static StatService.StatBinder statService;
    private static GalvolinController instance;
    private static ServiceConnection statServiceConnection = new StatServiceConnection();
    boolean progressDismissPending;
    Toast toast;
    Dialog progressDialog;
    TextView progressText;
    int progressState = 0;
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
    private float density;

    private GalvolinController(GalvolinRunConfig tivicloudrunconfig) {
        contextRef = new SoftReference(tivicloudrunconfig.getContext());
        debugMode = tivicloudrunconfig.isDebug();
        appId = tivicloudrunconfig.getAppId();
        appKey = tivicloudrunconfig.getAppKey();
        channelId = tivicloudrunconfig.getChannelId();
        screenOrientation = tivicloudrunconfig.getScreenOrientation();
        extraAttributes = tivicloudrunconfig.getExtraAttributeMap();
        appLanguage = tivicloudrunconfig.getLocale() != null ? tivicloudrunconfig
                .getLocale().getLanguage() : tivicloudrunconfig.getContext()
                .getResources().getConfiguration().locale.getLanguage();
        systemInfo = new SystemInfo(tivicloudrunconfig);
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

    private void releaseManagers() {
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
                ((ConfigurableManager) field.get(instance)).release();
            } catch (Exception exception) {
                Debug.w((new StringBuilder("Release Manager Failed : "))
                        .append(field.getName()).toString());
                Debug.w(((Throwable) (exception)));
            }
        }
    }

    void createProgressDialog(Context context) {
        progressDialog = new Dialog(context, R.style.tivic_transparent_dialog);
        progressDialog.setContentView(R.layout.tivic_progress_dialog);
        progressText = (TextView) progressDialog
                .findViewById(R.id.progress_dialog_text);
        progressDialog.setCancelable(false);
        progressDialog
                .setOnShowListener(new ProgressDialogShowListener(this));
        progressDialog
                .setOnDismissListener(new ProgressDialogDismissListener(this));
    }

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
                Debug.w(((Throwable) (exception)));
            }
        }
    }

    final void dismissProgressDialog() {
        post2MainThread(new DismissProgressDialogRunnable(this));
    }

    final void showPreparedProgressDialog() {
        post2MainThread(new ShowProgressDialogRunnable(this));
    }

    private void clearReferrer() {
        SharedPreferences.Editor editor = getInstance()
                .getContext()
                .getSharedPreferences("SevengaReferrer", 0).edit();
        editor.remove("Referrer");
        editor.commit();
    }

    private String getReferrer() {
        Context context = getInstance().getContext();
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        return context.getSharedPreferences("SevengaReferrer", 0).getString(
                "Referrer", null);
    }

    public static GalvolinController getInstance() {
        return instance;
    }

    public static void init(GalvolinRunConfig tivicloudrunconfig) {
        instance = new GalvolinController(tivicloudrunconfig);
        instance.initManagers(tivicloudrunconfig);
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
                    statServiceConnection, 1);
        }
    }

    public static void release() {
        if (instance != null) {
            instance.eventManager.dispatchEvent(new PlatformReleaseEvent());
            instance.releaseManagers();
            if (ControllerConfig.bindStatServiceFlag) {
                instance.getContext().unbindService(statServiceConnection);
            }
            instance = null;
        }
    }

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

    public int dp2px(int i1) {
        return (int) ((float) i1 * density);
    }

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

    public Context getContext() {
        if (contextRef == null) {
            throw new RuntimeException("ContextReference is null.");
        }
        if (contextRef.get() == null) {
            throw new RuntimeException("Cannot get context from reference.");
        } else {
            return (Context) contextRef.get();
        }
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public ExceptionManager getExceptionManager() {
        return exceptionManager;
    }

    public String getExtraAttribute(String s1) {
        return (String) extraAttributes.get(s1);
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

    public void notifyGuestLoginSuccess(String s1, String s2, String s3) {
        userSession.onLogin(s1, s3, s2, null, null);
        userInfoCache.setUsername("");
        userInfoCache.setPassword("");
        userInfoCache.saveLoginInfo(s1, s3, s2);
    }

    public void notifyNormalLoginSuccess(String s1, String s2, String s3,
            String s4, String s5, String s6) {
        userSession.onLogin(s4, s5, s6, null, null);
        if (s1.isEmpty() || "".equals(s1)) {
            userInfoCache.setUsername(s2);
            usernameCache.addUsername(s2);
            userInfoCache.setMobile(s1);
        } else {
            userInfoCache.setMobile(s1);
            usernameCache.addMobile(s1);
            userInfoCache.setUsername(s2);
        }
        userInfoCache.setPassword(s3);
        userInfoCache.saveLoginInfo(s4, s5, s6);
    }

    public void notifyRegisterSuccess(String s1, String s2, String s3) {
        userSession.onRegister(s1, s2, s3);
    }

    public void notifyTokenLoginSuccess(String s1, String s2, String s3,
            String s4, String s5) {
        userSession.onLogin(s1, s2, s3, s4, s5);
        userInfoCache.saveLoginInfo(s1, s2, s3);
    }

    public void notifyUnbindMobileSuccess(String s1) {
        userInfoCache.unbindMobile(s1);
        usernameCache.removeMobile(s1);
    }

    public void notifyUserBindSuccess(String s1) {
        usernameCache.addUsername(s1);
        userInfoCache.setUsername(s1);
    }

    public void post2MainThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void post2MainThreadDelayed(Runnable runnable, long l1) {
        handler.postDelayed(runnable, l1);
    }

    public boolean postLifeStats(int i1) {
        if (statService != null) {
            return statService.postLifeStats(i1);
        } else {
            boolean flag = false;
            return flag;
        }
    }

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

    public void sendOpenAction() {
        Object obj = null;
        String s1 = getReferrer();
        if (s1 != null) {
            obj = new HashMap();
            ((Map) (obj)).put("android_referrer", s1);
            clearReferrer();
        }
        statisticManager.sendAction(2, ((Map) (obj)));
        getInstance().post2MainThreadDelayed(new OpenActionRunnable(this),
                2000L);
    }

    public void setChannelId(String s1) {
        synchronized (this) {
            channelId = s1;
        }
    }

    public void showProgressDialog(Context context, String s1) {
        if (progressState == 2 || progressState == 1) {
            return;
        }
        String s2 = s1;
        if (!VerifyUtil.notEmpty(s1)) {
            s2 = GalvolinString.network_loading_loading;
        }
        progressDismissPending = false;
        progressState = 1;
        post2MainThread(new ProgressDialogRunnable(this, context, s2));
    }

    public void showProgressDialog(String s1) {
        Context context1;
        if (activityManager.getLoginActivity() != null) {
            context1 = activityManager.getLoginActivity();
        } else if (activityManager.getActiveActivity() != null) {
            context1 = activityManager.getActiveActivity();
        } else {
            context1 = getContext();
        }
        showProgressDialog(context1, s1);
    }

    public void showToast(String s1) {
        post2MainThread(new ToastRunnable(this, s1));
    }
}
