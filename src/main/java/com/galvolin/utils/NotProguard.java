package com.galvolin.utils;

/**
 * 标记接口：实现它的类在混淆时保留名字。
 * Marker for classes whose names must survive obfuscation.
 */
public interface NotProguard {
}
