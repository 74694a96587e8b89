/*
 * Keeps the user's details in a private SharedPreferences file. These are the username, mobile
 * number and password, plus the user id, display name and login token, which saveLoginInfo writes
 * together. init must run before any other method, since prefs is null until then and again after
 * release. Each write commits synchronously, and each string getter returns an empty string when
 * its key is absent.
 */
package com.galvolin.engine.manager.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.manager.UserInfoCache;

public final class SharedPrefsUserInfoCache implements UserInfoCache {

    private SharedPreferences prefs;

    @Override
    public void removeValue(final String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    @Override
    public boolean isLoginSaved() {
        // When no flag is stored this returns true. No method in this class writes the flag.
        return prefs.getBoolean("SEVENGA_SAVED", true);
    }

    @Override
    public String getUsername() {
        return prefs.getString("SEVENGA_USERNAME", "");
    }

    @Override
    public void setUsername(String username) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SEVENGA_USERNAME", username);
        editor.commit();
    }
	
    @Override
    public boolean hasUsername() {
        // An empty stored username counts as absent, the same as a missing key.
        return getUsername().length() > 0;
    }

    @Override
    public void unbindMobile(String mobile) {
        // The number is removed only when it equals the stored one. A null or different argument
        // leaves it, for example stored "a" with argument "b".
        if (mobile != null && mobile.equals(getMobile())) {
            removeValue("SEVENGA_MOBILE");
        }
    }

    @Override
    public String getMobile() {
        return prefs.getString("SEVENGA_MOBILE", "");
    }

    @Override
    public void setMobile(String mobile) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SEVENGA_MOBILE", mobile);
        editor.commit();
    }

    @Override
    public String getPassword() {
        return prefs.getString("SEVENGA_PASSWORD", "");
    }

    @Override
    public void setPassword(String password) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SEVENGA_PASSWORD", password);
        editor.commit();
    }
    
    @Override
    public String getDisplayName() {
        return prefs.getString("SEVENGA_DISPLAY_NAME", "");
    }

    @Override
    public String getUserId() {
        return prefs.getString("SEVENGA_USER_ID", "");
    }

    @Override
    public String getLoginToken() {
        return prefs.getString("SEVENGA_LOGIN_TOKEN", "");
    }

    @Override
    public void init(GalvolinRunConfig runConfig) {
        final Context context = runConfig.getContext();
        prefs = context.getSharedPreferences("SEVENGA_USERINFO", Context.MODE_PRIVATE);
    }

    @Override
    public void release() {
        prefs = null;
    }

    @Override
    public void saveLoginInfo(String userId, String displayName, String loginToken) {
        // All three values go through one editor, so a single commit writes them together.
        // UserManagerImpl passes empty strings to clear them.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SEVENGA_USER_ID", userId);
        editor.putString("SEVENGA_DISPLAY_NAME", displayName);
        editor.putString("SEVENGA_LOGIN_TOKEN", loginToken);
        editor.commit();
    }
}
