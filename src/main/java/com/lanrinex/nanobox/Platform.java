package com.lanrinex.nanobox;

/**
 * 登录或分享的平台。
 * A login or share platform, passed to IUser.login(Platform) and IUser.share; no channel plugin
 * in this tree handles one, so no platform is listed yet.
 */
public enum Platform {
}
