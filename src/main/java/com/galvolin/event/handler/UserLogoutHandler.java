/*
 * Base class for one game logout request, with the same pattern as the login handler: creating an
 * instance makes it the current request, and its first event is kept for AccountEventHandler's
 * isRequested check.
 */
package com.galvolin.event.handler;

import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLogoutEvent;

/**
 * 游戏登出请求的结果：成功调用 onLogoutSuccess，未登录或登出失败调用 onUserNotLogin。
 */
public abstract class UserLogoutHandler implements EventHandler {

    // 游戏最近一次登出请求的处理器，AccountEventHandler 用它判断登出是否由游戏发起
    static UserLogoutHandler current;

    // 本请求得到的第一个结果；null 表示还在等待
    UserLogoutEvent answered;

    public UserLogoutHandler() {
        current = this;
    }

    /**
     * 该登出事件是否是游戏请求的结果（无论本处理器先于还是后于调用者收到它）。
     */
    static boolean isRequested(UserLogoutEvent event) {
        UserLogoutHandler handler = current;
        // Compared by identity: an event with equal content but a different object does not match.
        return handler != null && (handler.answered == null || handler.answered == event);
    }

    @Handle(UserLogoutEvent.class)
    private void handleLogoutEvent(UserLogoutEvent event) {
        if (answered == null) {
            answered = event;
        }
        // Every nonzero code goes to onUserNotLogin.
        if (event.getCode() == 0) {
            onLogoutSuccess(event.getUser());
        } else {
            onUserNotLogin();
        }
    }

    protected abstract void onLogoutSuccess(User user);

    protected abstract void onUserNotLogin();
}
