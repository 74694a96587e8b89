package com.galvolin.event.exevent;

import com.galvolin.event.Event;

/**
 * 游戏 Activity 的 onPause 事件。
 */
public class ActivityPauseEvent extends Event {
}
