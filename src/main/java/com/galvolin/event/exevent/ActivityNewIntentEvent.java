/*
 * Immutable event carrying the Intent the Activity received, for handlers that read its action or
 * extras.
 */
package com.galvolin.event.exevent;

import android.content.Intent;

import com.galvolin.event.Event;

/**
 * 游戏 Activity 的 onNewIntent 事件。
 */
public class ActivityNewIntentEvent extends Event {
    private final Intent intent;

    public ActivityNewIntentEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
