/*
 * Immutable event holding one result code, which ExitHandler uses to choose its callback.
 */
package com.galvolin.event;

/**
 * 退出事件：0 确认退出，1 取消退出。
 */
public class ExitEvent extends Event {
    private final int code;

    public ExitEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
