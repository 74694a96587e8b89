/*
 * Callback from a switch check: either a switch runs or payment goes ahead.
 */
package com.lanrinex.nanobox.sp;

public interface NaNo_SP_CheckListener {
	/**
	 * 执行开关程序
	 */
	public void doSwitch();

	/**
	 * 不执行开关程序，回调付费程序
	 */
	public void noSwitch();
}
