/*
 * Immutable event carrying the Configuration passed to the Activity callback, so handlers can read
 * the new orientation, locale or screen settings.
 */
package com.galvolin.event.exevent;

import android.content.res.Configuration;

import com.galvolin.event.Event;

/**
 * 游戏 Activity 的 onConfigurationChanged 事件。
 */
public class ActivityConfigurationChangedEvent extends Event {
    private final Configuration configuration;

    public ActivityConfigurationChangedEvent(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
