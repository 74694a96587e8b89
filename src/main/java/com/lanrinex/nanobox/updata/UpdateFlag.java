package com.lanrinex.nanobox.updata;

import com.lanrinex.nanobox.Platform;

/**
 * 更新检查的状态：检查结束前，登录只被记下，检查结束后由 CheckUpdateTask 补做。
 * Update-check state. Until the check finishes, NaNoUser only records a login request here, and
 * CheckUpdateTask runs it when the check finds no update.
 */
public class UpdateFlag {

	/**
	 * 更新检查已结束（没有更新）
	 */
	public static boolean checkUpdateFinish = false;
	/**
	 * 检查期间调用过 login()
	 */
	public static boolean loginAfterCheckUpdate = false;
	/**
	 * 检查期间调用过 login(Platform)
	 */
	public static boolean pointLoginAfterCheckUpdate = false;
	/**
	 * Only read while pointLoginAfterCheckUpdate is true. These are plain static fields with no
	 * locking; CheckUpdateTask reads them on the main thread.
	 */
	public static Platform loginPlatform;
}
