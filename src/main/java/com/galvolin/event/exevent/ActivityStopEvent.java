package com.galvolin.event.exevent;

import com.galvolin.event.Event;

/**
 * 游戏 Activity 的 onStop 事件。
 */
public class ActivityStopEvent extends Event {
}
