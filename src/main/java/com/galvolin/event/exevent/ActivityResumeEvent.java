package com.galvolin.event.exevent;

import com.galvolin.event.Event;

/**
 * 游戏 Activity 的 onResume 事件。
 */
public class ActivityResumeEvent extends Event {
}
