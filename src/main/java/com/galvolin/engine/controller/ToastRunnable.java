/*
 * Runs on the main thread via showToast. It keeps one Toast on the controller, created centred
 * with the controller's base context on first use, and on each call resets its duration to short,
 * replaces the text and shows it again.
 */
package com.galvolin.engine.controller;

import android.view.Gravity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final GalvolinController controller;
    private final String text;

    ToastRunnable(GalvolinController tivicloudcontroller, String s1) {
        controller = tivicloudcontroller;
        text = s1;
    }

    @Override
    public void run() {
        if (controller.toast == null) {
            controller.toast = Toast.makeText(controller.getContext(), text,
                    Toast.LENGTH_SHORT);
            controller.toast.setGravity(Gravity.CENTER, 0, 0);
        }
        controller.toast.setDuration(Toast.LENGTH_SHORT);
        controller.toast.setText(text);
        controller.toast.show();
    }
}
