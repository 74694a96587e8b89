/*
 * Keeps account names and mobile numbers in one private SharedPreferences file, which init opens
 * and release drops. The add and remove methods each write one prefixed key and commit at once,
 * and getUsernames returns a sorted copy of every stored entry.
 */
package com.galvolin.engine.manager.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.manager.ConfigurableManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * 登录过的用户名和手机号(登录界面下拉列表)。键带前缀区分用户名("u_")和手机号("m_")，值为账号本身。
 */
public class UsernameCacheImpl implements ConfigurableManager {
    private SharedPreferences prefs;

    private void put(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the change is on disk before the method returns.
        editor.commit();
    }

    private void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public void addUsername(String username) {
        put("u_" + username, username);
    }

    public void removeUsername(String username) {
        remove("u_" + username);
    }

    public void addMobile(String mobile) {
        put("m_" + mobile, mobile);
    }

    public void removeMobile(String mobile) {
        remove("m_" + mobile);
    }

    /**
     * 键到账号的表，按键排序；未初始化时为 null。
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getUsernames() {
        if (prefs == null) {
            return null;
        }
        // The TreeMap copy is sorted by key, so all "m_" entries come before all "u_" entries;
        // edits to the returned map do not touch the stored file.
        return new TreeMap<String, String>((Map<String, String>) prefs.getAll());
    }

    @Override
    public void init(GalvolinRunConfig runConfig) {
        prefs = runConfig.getContext().getSharedPreferences("SEVENGA_USERNAMES",
                Context.MODE_PRIVATE);
    }

    @Override
    public void release() {
        prefs = null;
    }
}
