/*
 * Immutable record of a logged-in user; every field is set once in the constructor and read
 * through a getter.
 */
package com.galvolin.entity;

/**
 * 登录用户，由 UserSession.onLogin 创建。token 即登录凭证(login_token)；
 * 第三方登录时带第三方平台名和第三方用户 id，其余为 null。
 */
public class User {
    private final String userId;
    private final String displayName;
    private final String token;
    private final String tpName;
    private final String tpUserId;

    /**
     * Arguments are stored as given with no null checks, so a null argument comes back as null
     * from the matching getter.
     */
    public User(String userId, String displayName, String token, String tpName,
            String tpUserId) {
        this.userId = userId;
        this.displayName = displayName;
        this.token = token;
        this.tpName = tpName;
        this.tpUserId = tpUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getToken() {
        return token;
    }

    public String getTpName() {
        return tpName;
    }

    public String getTpUserId() {
        return tpUserId;
    }
}
