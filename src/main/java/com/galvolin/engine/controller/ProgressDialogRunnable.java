/*
 * Posted by showProgressDialog and run on the main thread. It creates the controller's dialog on
 * first use with the context given then, and later runs reuse that dialog whatever context they
 * carry. It sets the text and then posts the show as a separate main-thread message.
 */
package com.galvolin.engine.controller;

import android.content.Context;

class ProgressDialogRunnable implements Runnable {
    final GalvolinController controller;
    private final Context context;
    private final String text;

    ProgressDialogRunnable(GalvolinController tivicloudcontroller,
            Context context1, String s1) {
        controller = tivicloudcontroller;
        context = context1;
        text = s1;
    }

    @Override
    public void run() {
        if (controller.progressDialog == null) {
            controller.createProgressDialog(context);
        }
        controller.progressText.setText(text);
        controller.showPreparedProgressDialog();
    }
}
