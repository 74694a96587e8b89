/*
 * Base class for one game login request. Creating an instance makes it the current request, and
 * the first event it receives is recorded. isRequested reads this shared static state, so
 * AccountEventHandler can tell the game's own result apart from later logins.
 */
package com.galvolin.event.handler;

import com.galvolin.entity.User;
import com.galvolin.event.Handle;
import com.galvolin.event.UserLoginEvent;

/**
 * 游戏登录请求的结果。
 */
public abstract class UserLoginHandler implements EventHandler {

    // 游戏最近一次登录请求的处理器，AccountEventHandler 用它判断登录是否由游戏发起
    static UserLoginHandler current;

    // 本请求得到的第一个结果；null 表示还在等待
    UserLoginEvent answered;

    public UserLoginHandler() {
        // A newer request replaces the older one, and the older one's recorded event no longer
        // counts.
        current = this;
    }

    /**
     * 该登录事件是否是游戏请求的结果（无论本处理器先于还是后于调用者收到它）。
     */
    static boolean isRequested(UserLoginEvent event) {
        UserLoginHandler handler = current;
        // True while the request is still waiting, so a handler that sees the event first still
        // treats it as requested; after that only the same event object matches.
        return handler != null && (handler.answered == null || handler.answered == event);
    }

    @Handle(UserLoginEvent.class)
    private void handleLoginEvent(UserLoginEvent event) {
        // Only the first event is kept; later logins are judged not requested.
        if (answered == null) {
            answered = event;
        }
        switch (event.getCode()) {
        case 0:
            onLoginSuccess(event.getUser());
            break;
        case 1:
            onUserCancel();
            break;
        case 2:
            onLoginFailed();
            break;
        case 3:
            onTPLoginFailed(event.getMessage());
            break;
        }
    }

    protected abstract void onLoginSuccess(User user);

    protected abstract void onLoginFailed();

    protected abstract void onTPLoginFailed(String message);

    protected abstract void onUserCancel();
}
