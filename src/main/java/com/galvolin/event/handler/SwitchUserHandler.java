package com.galvolin.event.handler;

/**
 * 切换账号请求的处理器。切换的结果以登出、登录事件发出（见 AccountEventHandler）。
 */
public abstract class SwitchUserHandler implements EventHandler {
}
