/*
 * Immutable event holding the three arguments of the Activity result callback. A handler compares
 * requestCode with the code it used to start an activity, then reads resultCode and data, which
 * can be null.
 */
package com.galvolin.event.exevent;

import android.content.Intent;

import com.galvolin.event.Event;

/**
 * 游戏 Activity 的 onActivityResult 事件。
 */
public class ActivityResultEvent extends Event {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
