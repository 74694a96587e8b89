/*
 * Turns login and logout events into account callbacks. It remembers the last logged-in user and
 * asks UserLoginHandler and UserLogoutHandler whether the game requested each event, so that
 * onAccountChange runs only for changes the game did not start.
 */
package com.galvolin.event.handler;

import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.UserLogoutEvent;

/**
 * 账号状态的变化：登录成功调用 onAccountLogin，登出成功调用 onAccountLogout；
 * 游戏没有请求，而当前用户被替换（另一账号登录）或被清除（登出）时，另外调用 onAccountChange。
 */
public abstract class AccountEventHandler implements EventHandler {

    // 当前登录的用户，来自收到的登录、登出事件
    private User activeUser;

    @Handle(UserLoginEvent.class)
    private void handleLoginEvent(UserLoginEvent event) {
        // A failed or cancelled login leaves the remembered user unchanged.
        if (event.getCode() != 0) {
            return;
        }
        User previous = activeUser;
        activeUser = event.getUser();
        // A first login with no previous user is never a change. Example: user A is logged in and
        // the game's last login request was already answered; user B then logs in, so
        // onAccountChange runs, then onAccountLogin.
        if (previous != null && !UserLoginHandler.isRequested(event)) {
            onAccountChange();
        }
        onAccountLogin();
    }

    @Handle(UserLogoutEvent.class)
    private void handleLogoutEvent(UserLogoutEvent event) {
        if (event.getCode() != 0) {
            return;
        }
        activeUser = null;
        onAccountLogout();
        // Unlike login, this counts as a change even when no user was remembered.
        if (!UserLogoutHandler.isRequested(event)) {
            onAccountChange();
        }
    }

    protected abstract void onAccountChange();

    protected abstract void onAccountLogin();

    protected abstract void onAccountLogout();
}
