/*
 * Immutable logout result; both handlers treat code 0 as success, and UserLogoutHandler treats any
 * other code as not logged in.
 */
package com.galvolin.event;

import com.galvolin.entity.User;

/**
 * 登出结果：0 成功（带登出的用户），1 未登录或登出失败（用户为 null）。
 */
public class UserLogoutEvent extends Event {
    private final int code;
    private final User user;

    public UserLogoutEvent(int code, User user) {
        this.code = code;
        this.user = user;
    }

    public int getCode() {
        return code;
    }

    public User getUser() {
        return user;
    }
}
