/*
 * Contract for the saved account: username, mobile and password, plus the last login's user id,
 * display name and token. UserSession clears a login by saving empty strings, and auto login reads
 * mobile before username.
 */
package com.galvolin.engine.manager;

/**
 * 上次登录的账号信息缓存。
 */
public interface UserInfoCache extends ConfigurableManager {
    public void removeValue(String key);

    public boolean isLoginSaved();

    public boolean hasUsername();

    public String getUsername();

    public void setUsername(String username);

    public String getMobile();

    public void setMobile(String mobile);

    public void unbindMobile(String mobile);

    public String getPassword();

    public void setPassword(String password);

    public String getDisplayName();

    public String getUserId();

    public String getLoginToken();

    public void saveLoginInfo(String userId, String displayName, String loginToken);
}
