package com.galvolin.event.handler;

/**
 * 打开用户中心请求的处理器。
 */
public abstract class UserInfoHandler implements EventHandler {
}
