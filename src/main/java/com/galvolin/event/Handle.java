/*
 * Method annotation kept at runtime so that reflection can read which event class a handler method
 * takes.
 */
package com.galvolin.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记事件处理方法：方法只有一个参数，value 为它处理的事件类。
 * EventManagerImpl 在处理器类及其父类中查找（包括 private 方法）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Handle {
    Class<?> value();
}
