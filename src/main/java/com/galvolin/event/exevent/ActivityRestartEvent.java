package com.galvolin.event.exevent;

import com.galvolin.event.Event;

/**
 * 游戏 Activity 的 onRestart 事件。
 */
public class ActivityRestartEvent extends Event {
}
