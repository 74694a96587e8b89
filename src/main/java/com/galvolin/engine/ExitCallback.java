/*
 * Bridges the exit confirmation dialog to the platform: confirming reports a successful exit, and
 * cancelling reports that the exit was called off.
 */
package com.galvolin.engine;

import com.galvolin.ui.ConfirmDialogHelper;

class ExitCallback implements ConfirmDialogHelper.ConfirmCallback {
	final GalvolinPlatform platform;
	
	ExitCallback(GalvolinPlatform tivicloudplatform) {
		this.platform = tivicloudplatform;
	}
	
	@Override
	public void onConfirm() {
		// 通知退出成功
		 platform.notifyExitSuccess();
	}

	@Override
	public void onCancel() {
		// 通知取消退出
		platform.notifyCancelExit();
	}
}
