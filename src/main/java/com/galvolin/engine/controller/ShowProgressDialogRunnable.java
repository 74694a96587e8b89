/*
 * Shows the controller's progress dialog when run; the dialog must already be created before this
 * runs.
 */
package com.galvolin.engine.controller;

class ShowProgressDialogRunnable implements Runnable {
    final GalvolinController controller;

    ShowProgressDialogRunnable(GalvolinController tivicloudcontroller) {
        controller = tivicloudcontroller;
    }

    @Override
    public void run() {
        controller.progressDialog.show();
    }
}
