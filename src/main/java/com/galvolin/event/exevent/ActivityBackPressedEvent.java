package com.galvolin.event.exevent;

import com.galvolin.event.Event;

/**
 * 游戏 Activity 按下返回键的事件。
 */
public class ActivityBackPressedEvent extends Event {
}
