/*
 * Resolves plugin type 7 on every check and lets it pick the switch or the payment path. With no
 * such plugin, the payment goes ahead.
 */
package com.lanrinex.nanobox.plugin;

import com.lanrinex.nanobox.ISP;
import com.lanrinex.nanobox.base.PluginFactory;
import com.lanrinex.nanobox.param.PayParams;
import com.lanrinex.nanobox.sp.NaNo_SP_CheckListener;

public class NaNoSP {

	private static NaNoSP instance;

	private ISP spPlugin;

	private NaNoSP() {
	}

	public static NaNoSP getInstance() {
		if (instance == null) {
			instance = new NaNoSP();
		}
		return instance;
	}

	public void checkSP(PayParams params, NaNo_SP_CheckListener nanoSPListener) {
		// Resolved again on each call, so the field holds only the latest result.
		spPlugin = (ISP) PluginFactory.getInstance().initPlugin(7);
		if (spPlugin == null) {
			// Called at once on the calling thread.
			nanoSPListener.noSwitch();
		} else {
			spPlugin.checkSP(params, nanoSPListener);
		}
	}
}
