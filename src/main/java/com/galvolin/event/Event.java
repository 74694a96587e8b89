package com.galvolin.event;

/**
 * 所有事件的公共父类，EventManager.dispatchEvent 接收它。
 * Common supertype of every event passed to EventManager.dispatchEvent.
 */
public abstract class Event {
}
