/*
 * Sets the controller's progress state to 0 whenever the dialog it is attached to is dismissed,
 * whatever caused the dismissal.
 */
package com.galvolin.engine.controller;

import android.content.DialogInterface;

class ProgressDialogDismissListener implements DialogInterface.OnDismissListener {
    final GalvolinController controller;

    ProgressDialogDismissListener(GalvolinController tivicloudcontroller) {
        controller = tivicloudcontroller;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        controller.progressState = 0;
    }
}
