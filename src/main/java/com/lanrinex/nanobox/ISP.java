/*
 * Declares plugin type 7, whose one check takes payment parameters; it returns nothing, so any
 * outcome reaches the caller only through the given listener.
 */
package com.lanrinex.nanobox;

import com.lanrinex.nanobox.param.PayParams;
import com.lanrinex.nanobox.sp.NaNo_SP_CheckListener;

public abstract interface ISP extends IPlugin {
	public static final int PLUGIN_TYPE = 7;

	/**
	 * 计费点校验
	 * 
	 * @param payParams
	 * @param listener
	 */
	public abstract void checkSP(PayParams payParams,
			NaNo_SP_CheckListener listener);
}
