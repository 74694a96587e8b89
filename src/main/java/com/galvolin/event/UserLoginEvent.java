/*
 * Immutable login result read by UserLoginHandler and AccountEventHandler; each acts on the code,
 * and AccountEventHandler keeps the user only when the code is 0.
 */
package com.galvolin.event;

import com.galvolin.entity.User;

/**
 * 登录结果：0 成功，1 用户取消（关闭登录界面），2 失败，3 第三方登录失败（带消息）。
 */
public class UserLoginEvent extends Event {
    private final int code;
    private final User user;
    private final String message;

    public UserLoginEvent(int code, User user) {
        // Leaves message null; UserLoginHandler reads the message only for code 3.
        this(code, user, null);
    }

    public UserLoginEvent(int code, User user, String message) {
        this.code = code;
        this.user = user;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }
}
