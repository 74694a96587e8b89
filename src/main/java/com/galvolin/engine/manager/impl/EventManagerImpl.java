/*
 * Dispatches events by reflection. For each handler, in registration order, it walks the class
 * chain up to but not including Object and calls each @Handle method whose annotation type and
 * single parameter type both accept the event. Registration ignores null and equal duplicates. The
 * copy-on-write list lets a handler register or unregister others during a dispatch without
 * disturbing the loop. An exception thrown inside a handler method is logged, and dispatch
 * continues.
 */
package com.galvolin.engine.manager.impl;

import com.galvolin.engine.manager.EventManager;
import com.galvolin.event.Event;
import com.galvolin.event.Handle;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.utils.Debug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 在处理器的类及其父类中查找 @Handle(事件类) 标注的单参数方法(包括 private)，
 * 事件是该类型(或其子类)时调用它。在调用线程上同步分发，按注册顺序。
 */
public class EventManagerImpl implements EventManager {
    /**
     * Iteration works on a snapshot, so changes made during dispatch apply from the next event on.
     */
    private final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();

    public EventManagerImpl() {
    }

    @Override
    public void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    @Override
    public void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    @Override
    public void dispatchEvent(Event event) {
        for (EventHandler handler : handlers) {
            // 已调用过的非 private 方法(子类覆盖了父类的同名方法时只调用一次)
            Set<String> called = new HashSet<String>();
            for (Class<?> clazz = handler.getClass(); clazz != null && clazz != Object.class;
                    clazz = clazz.getSuperclass()) {
                for (Method method : clazz.getDeclaredMethods()) {
                    Handle handle = method.getAnnotation(Handle.class);
                    Class<?>[] params = method.getParameterTypes();
                    // Both types must accept the event: @Handle(Event.class) on a method taking
                    // UserLoginEvent receives only UserLoginEvents.
                    if (handle == null || !handle.value().isInstance(event)
                            || params.length != 1 || !params[0].isInstance(event)) {
                        continue;
                    }
                    // The key is the method name plus the parameter type. Subclasses are walked
                    // first, so an override runs and the superclass version is skipped. Private
                    // methods are never keyed, so a private handler method in each class runs in
                    // both.
                    if (!Modifier.isPrivate(method.getModifiers())
                            && !called.add(method.getName() + params[0].getName())) {
                        continue;
                    }
                    invoke(handler, method, event);
                }
            }
        }
    }

    private void invoke(EventHandler handler, Method method, Event event) {
        try {
            // Lets private and package-private handler methods be called from here.
            method.setAccessible(true);
            method.invoke(handler, event);
        } catch (InvocationTargetException e) {
            // The handler's own exception is the cause; it is logged so the remaining handlers
            // still receive the event.
            Debug.w("EventManager", "Handler failed : " + method);
            Debug.w(e.getCause());
        } catch (IllegalAccessException e) {
            Debug.w(e);
        }
    }
}
