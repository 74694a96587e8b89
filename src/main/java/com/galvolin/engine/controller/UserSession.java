/*
 * Tracks one active user and reports changes through the controller's event manager. Login
 * replaces the user without contacting a server, while logout goes through SessionLogoutRequest,
 * which calls back into onLogoutSuccess. A failed logout keeps the user. Registration changes only
 * the account cache.
 */
package com.galvolin.engine.controller;

import com.galvolin.entity.User;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.UserLogoutEvent;

/**
 * 当前登录用户。onLogin 设置用户并发出 UserLoginEvent(0)；requestLogout 向服务器登出并发出
 * UserLogoutEvent(0 成功，1 未登录或失败)。它不回调任何 UserManager(UC 代理在 SDK 自己登出时调用它)。
 */
public class UserSession {
    /**
     * volatile, so a user written on one thread is seen by reads on other threads.
     */
    private volatile User activeUser;

    public UserSession() {
    }

    public User getActiveUser() {
        return activeUser;
    }

    /**
     * Clears the user without an event and without a server call.
     */
    public void clearActiveUser() {
        activeUser = null;
    }

    public void onLogin(String userId, String displayName, String loginToken,
            String tpName, String tpUserId) {
        User user = new User(userId, displayName, loginToken, tpName, tpUserId);
        activeUser = user;
        GalvolinController.getInstance().getEventManager()
                .dispatchEvent(new UserLoginEvent(0, user));
    }

    /**
     * 注册成功：记住新账号，供登录界面填写和自动登录使用。
     */
    public void onRegister(String username, String password, String displayName) {
        GalvolinController.getInstance().getUserInfoCache().setUsername(username);
        GalvolinController.getInstance().getUserInfoCache().setPassword(password);
    }

    public void requestLogout() {
        // Read once into a local, so a concurrent change cannot fall between the null check and
        // the request.
        User user = activeUser;
        if (user == null) {
            GalvolinController.getInstance().getEventManager()
                    .dispatchEvent(new UserLogoutEvent(1, null));
            return;
        }
        new SessionLogoutRequest(this, user).connect();
    }

    /**
     * 服务器确认登出：清除当前用户和缓存的登录信息(与切换账号相同)，再发出事件。
     */
    void onLogoutSuccess(User user) {
        // Clears the user only if it is still the one logged out; a login that happened meanwhile
        // stays. The cache is cleared either way.
        if (activeUser == user) {
            activeUser = null;
        }
        // Empty strings overwrite the saved user id, display name and token.
        GalvolinController.getInstance().getUserInfoCache().saveLoginInfo("", "", "");
        GalvolinController.getInstance().getEventManager()
                .dispatchEvent(new UserLogoutEvent(0, user));
    }
}
