package com.lanrinex.nanobox.impl;

import com.lanrinex.nanobox.NaNoUserAdapter;

/**
 * 没有配置用户插件时使用：所有调用都不做任何事。
 * Used when no user plugin is configured: every call does nothing.
 */
public class SimpleDefaultUser extends NaNoUserAdapter {
}
