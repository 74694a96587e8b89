/*
 * Dismisses the controller's progress dialog and sets state 3 while doing so. With no dialog, the
 * state goes straight to 0; an exception from dismiss is only logged.
 */
package com.galvolin.engine.controller;

import com.galvolin.utils.Debug;

class DismissProgressDialogRunnable implements Runnable {
    final GalvolinController controller;

    DismissProgressDialogRunnable(GalvolinController tivicloudcontroller) {
        controller = tivicloudcontroller;
    }

    @Override
    public void run() {
        try {
            // When a dialog exists, this runnable leaves the state at 3; it does not reset it.
            controller.progressState = 3;
            if (controller.progressDialog != null) {
                controller.progressDialog.dismiss();
            } else {
                controller.progressState = 0;
            }
        } catch (Exception exception) {
            Debug.w(exception);
        }
    }
}
