package com.galvolin.event.handler;

/**
 * 事件处理器。EventManager 在实现类及其父类中查找带 @Handle 的方法，
 * 事件类与 @Handle 的 value 相符时调用。
 */
public interface EventHandler {
}
