/*
 * Base class for login back ends. Each request method keeps the Activity in a soft reference,
 * swaps that request kind's handler on the controller's event manager, then calls the subclass
 * step. Login first checks the account cache: with a saved login and a user id it tries a password
 * login, which falls back to doLogin.
 */
package com.galvolin.engine.manager;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.event.handler.SwitchUserHandler;
import com.galvolin.event.handler.UserInfoHandler;
import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.manager.UserManager;
import com.galvolin.utils.VerifyUtil;

import java.lang.ref.SoftReference;

/**
 * 用户管理基类：request* 记下 Activity 和处理器，再执行对应的 do* 步骤。
 * 每类请求只保留最近一次的处理器(新的替换旧的)，所以一个结果只通知游戏一次。
 */
public abstract class AbstractUserManager implements UserManager {
    private SoftReference<Activity> activityRef;
    private UserLoginHandler loginHandler;
    private UserLogoutHandler logoutHandler;
    private SwitchUserHandler switchUserHandler;
    private UserInfoHandler userInfoHandler;
    /**
     * bindGameUserInfo and updateGameUserInfo both simply overwrite it; nothing is merged.
     */
    private UserManager.GameUserInfo gameUserInfo;

    protected abstract void doLogin();

    protected abstract void doLogout();

    protected abstract void doSwitchUser();

    protected abstract void doGetInfo();

    /**
     * 已保存登录时调用：用保存的账号密码登录，失败或没有密码(如游客)时打开登录界面。
     */
    protected void requestAutoLogin() {
        UserInfoCache cache = GalvolinController.getInstance().getUserInfoCache();
        // When both are cached, the mobile number wins; with an empty mobile, the username is
        // used.
        String account = VerifyUtil.notEmpty(cache.getMobile()) ? cache.getMobile()
                : cache.getUsername();
        String password = cache.getPassword();
        // Both values are required; an empty password, as for a guest, goes straight to doLogin
        // without a request.
        if (VerifyUtil.notEmpty(account) && VerifyUtil.notEmpty(password)) {
            // The request keeps this manager so that a failed attempt can come back to doLogin.
            new AutoLoginRequest(this, account, password).connect();
        } else {
            doLogin();
        }
    }

    public Activity getActivityContext() {
        return activityRef == null ? null : activityRef.get();
    }

    private void setActivityContext(Activity activity) {
        activityRef = new SoftReference<Activity>(activity);
    }

    /**
     * 注销上一次同类请求的处理器，注册新的。
     */
    private static <T extends EventHandler> T replaceHandler(T oldHandler, T newHandler) {
        // Returns the new handler so callers can assign it in one step. Passing the same handler
        // twice unregisters it and registers it again.
        EventManager eventManager = GalvolinController.getInstance().getEventManager();
        if (oldHandler != null) {
            eventManager.unregisterEventHandler(oldHandler);
        }
        if (newHandler != null) {
            eventManager.registerEventHandler(newHandler);
        }
        return newHandler;
    }

    public void requestLogin(Activity activity, UserLoginHandler handler) {
        setActivityContext(activity);
        loginHandler = replaceHandler(loginHandler, handler);
        UserInfoCache cache = GalvolinController.getInstance().getUserInfoCache();
        // Auto login runs only when the cache reports a saved login and holds a non-empty user id.
        if (cache.isLoginSaved() && VerifyUtil.notEmpty(cache.getUserId())) {
            requestAutoLogin();
        } else {
            doLogin();
        }
    }

    /**
     * The stored Activity is left unchanged, so logout needs no screen.
     */
    public void requestLogout(UserLogoutHandler handler) {
        logoutHandler = replaceHandler(logoutHandler, handler);
        doLogout();
    }

    public void requestSwitchUser(Activity activity, SwitchUserHandler handler) {
        setActivityContext(activity);
        switchUserHandler = replaceHandler(switchUserHandler, handler);
        doSwitchUser();
    }

    public void requestUserCenter(Activity activity, UserInfoHandler handler) {
        setActivityContext(activity);
        userInfoHandler = replaceHandler(userInfoHandler, handler);
        doGetInfo();
    }

    public void bindGameUserInfo(UserManager.GameUserInfo info) {
        gameUserInfo = info;
    }

    public void updateGameUserInfo(UserManager.GameUserInfo info) {
        gameUserInfo = info;
    }
}
