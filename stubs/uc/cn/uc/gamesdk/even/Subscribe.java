/*
 * Stand-in for cn.uc.gamesdk.even.Subscribe of the UC game SDK (a vendor jar that no registry
 * serves). Only what UCPlatformProxy uses: the event number of a receiver method.
 */
package cn.uc.gamesdk.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记接收某个事件的方法。Marks a receiver method that gets event number {@link #event()}.
 * The stand-in SDK finds these methods by reflection, private ones too.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
