/*
 * Carries the login credentials that NaNoProxy.auth sends to the server for verification: access
 * token, user id, extra data and a test flag. auth sends null user id or extra data as "" and the
 * flag as is_test "1" or "0".
 */
package com.lanrinex.nanobox.verify;

public class VerifyToken{
    private String accessToken;
    private String userId;
    private String extraData;

    /**
     * Defaults to false, so a token built without arguments is sent as a non-test request.
     */
    private boolean isTest = false;

    public VerifyToken() {
        super();
    }

    public VerifyToken(String accessToken, String userId, String extraData, boolean isTest) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.extraData = extraData;
        this.isTest = isTest;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists the token, user id and extra data but not the test flag; null fields print as
        // "null".
        return "accessToken:"+accessToken+";userId:"+userId+";extraData:"+extraData;
    }
}
