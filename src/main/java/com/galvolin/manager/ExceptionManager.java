package com.galvolin.manager;

/**
 * 异常管理（GalvolinPlatform.getExceptionManager 返回它）。
 */
public interface ExceptionManager {
}
