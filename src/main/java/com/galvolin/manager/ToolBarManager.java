/*
 * Interface for showing, hiding and releasing the floating toolbar, and for subscribing an
 * AccountEventHandler to account changes.
 */
package com.galvolin.manager;

import android.app.Activity;

import com.galvolin.event.handler.AccountEventHandler;

/**
 * 浮动工具栏管理。
 */
public interface ToolBarManager {

    void show();

    void hide();

    void release();

    /**
     * 注册账号状态变化的处理器
     */
    void registerAccountEvent(Activity activity, AccountEventHandler handler);
}
