package com.galvolin.event;

/**
 * 平台释放时（释放各管理器之前）发出。
 */
public class PlatformReleaseEvent extends Event {
}
