package com.galvolin.manager;

/**
 * 分享管理（GalvolinPlatform.getShareManager 返回它）。
 */
public interface ShareManager {
}
