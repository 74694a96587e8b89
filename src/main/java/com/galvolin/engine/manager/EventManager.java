/*
 * Handlers are registered and unregistered here; dispatchEvent delivers an event to the handlers
 * registered at the time of the call.
 */
package com.galvolin.engine.manager;

import com.galvolin.event.Event;
import com.galvolin.event.handler.EventHandler;

/**
 * 事件分发：事件交给已注册处理器上 @Handle 标注且类型匹配的方法。
 */
public interface EventManager {
    public void registerEventHandler(EventHandler handler);

    public void unregisterEventHandler(EventHandler handler);

    public void dispatchEvent(Event event);
}
