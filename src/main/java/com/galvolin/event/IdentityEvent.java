/*
 * Immutable event holding one result code, which IdentityHandler maps to its three callbacks.
 */
package com.galvolin.event;

/**
 * 实名认证结果：0 成功，1 失败，2 出错。
 */
public class IdentityEvent extends Event {
    private final int code;

    public IdentityEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
