/*
 * Holds the outcome of a login check: a success flag, the access token, user identity fields, and
 * the raw and nnb data returned by the server.
 */
package com.lanrinex.nanobox.verify;

public class LoginResult {

    private String accessToken;
    /**
     * Starts false, so a result built with the no-argument constructor counts as a failed login
     * until setSuccess changes it.
     */
    private boolean success = false;
    private String loginPlatform;
    private String userId;
    private String username;
    private String nickname;
    private String raw_data;
    private int type;// 登录方式
    /**
     * Filled from the optional nnb_data field of the auth response, and sent back as nnb_data when
     * a trade number is requested.
     */
    private String nnbData;    // 下单接口需要用到 nnb_data

    public LoginResult() {
        super();
    }

    /**
     * Sets success to true. loginPlatform, type and nnbData are left unset for the setters to
     * fill.
     */
    public LoginResult(String accessToken, String userId, String username, String nickname, String raw_data) {
        success = true;
        this.accessToken = accessToken;
        this.userId = userId;
        this.username = username;
        this.nickname = nickname;
        this.raw_data = raw_data;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRaw_data() {
        return raw_data;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getnnbData() {
        return nnbData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public void setNNBData(String nnbData) {
        this.nnbData = nnbData;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRaw_data(String raw_data) {
        this.raw_data = raw_data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
