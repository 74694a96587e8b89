package com.galvolin.engine.controller;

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
                    0);
            controller.toast.setGravity(17, 0, 0);
        }
        controller.toast.setDuration(0);
        controller.toast.setText(text);
        controller.toast.show();
    }
}
