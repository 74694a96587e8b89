package com.lanrinex.nanobox.param;

/**
 * 分享参数，传给 IUser.share；本项目的渠道插件不处理分享。
 * Share parameters passed to IUser.share; no channel plugin in this project shares.
 */
public class ShareParams {
}
