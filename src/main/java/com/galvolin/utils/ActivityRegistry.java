/*
 * One eagerly created instance holds the list, and register is synchronized, so calls from several
 * threads cannot corrupt it.
 */
package com.galvolin.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录 SDK 打开的界面（弱引用，不阻止回收）。
 * Keeps weak references to the SDK's screens.
 */
public final class ActivityRegistry {
    private static final ActivityRegistry instance = new ActivityRegistry();
    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        return instance;
    }

    /**
     * Each call first prunes cleared references, walking backwards so that a removal does not
     * shift indices still to be visited, then appends; an activity registered twice is stored
     * twice.
     */
    public synchronized void register(Activity activity) {
        // 顺便清掉已回收的引用
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get() == null) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<Activity>(activity));
    }
}
