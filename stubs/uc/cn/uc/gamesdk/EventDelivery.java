/*
 * Part of the stand-in for the UC game SDK (see UCGameSdk): delivers one event to every
 * registered receiver's @Subscribe(event = N) methods, on the main thread.
 */
package cn.uc.gamesdk;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EventDelivery implements Runnable {
    final UCGameSdk owner;
    final int event;
    final Object arg;

    EventDelivery(UCGameSdk owner, int event, Object arg) {
        this.owner = owner;
        this.event = event;
        this.arg = arg;
    }

    @Override
    public void run() {
        for (SDKEventReceiver receiver : owner.receivers) {
            for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe == null || subscribe.event() != event) {
                        continue;
                    }
                    method.setAccessible(true);
                    try {
                        if (method.getParameterTypes().length == 0) {
                            method.invoke(receiver);
                        } else {
                            method.invoke(receiver, arg);
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
