package com.galvolin.engine.controller;

class ShowProgressDialog2Runnable implements Runnable {
    final GalvolinController controller;

    ShowProgressDialog2Runnable(GalvolinController tivicloudcontroller) {
        controller = tivicloudcontroller;
    }

    @Override
    public void run() {
        controller.progressDialog.show();
    }
}
