/*
 * Marks the controller's progress state 2 once the dialog is visible. It then carries out a
 * dismissal that was asked for earlier through the controller's dismissProgressDialog.
 */
package com.galvolin.engine.controller;

import android.content.DialogInterface;

class ProgressDialogShowListener implements DialogInterface.OnShowListener {
    final GalvolinController controller;

    ProgressDialogShowListener(GalvolinController tivicloudcontroller) {
        controller = tivicloudcontroller;
    }

    @Override
    public void onShow(DialogInterface dialoginterface) {
        controller.progressState = 2;
        // 显示前已请求关闭，则现在关闭
        if (controller.progressDismissPending) {
            controller.dismissProgressDialog();
        }
    }
}
