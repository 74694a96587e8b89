/*
 * Single static connection that GalvolinController uses to bind StatService. It publishes the
 * binder in the controller's static statService on connect and nulls it on disconnect, after which
 * postLifeStats returns false until the next connection.
 */
package com.galvolin.engine.controller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galvolin.service.StatService;
import com.galvolin.utils.Debug;

class StatServiceConnection implements ServiceConnection {
    StatServiceConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName componentname,
            IBinder ibinder) {
        GalvolinController.statService = (StatService.StatBinder) ibinder;
        Debug.d("StatService", "onStatServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname) {
        GalvolinController.statService = null;
        Debug.d("StatService", "onStatServiceDisconnected");
    }
}
