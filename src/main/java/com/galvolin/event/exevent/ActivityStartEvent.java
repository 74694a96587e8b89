package com.galvolin.event.exevent;

import com.galvolin.event.Event;

/**
 * 游戏 Activity 的 onStart 事件。
 */
public class ActivityStartEvent extends Event {
}
