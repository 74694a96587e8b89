/*
 * Hands the bound floating-window service to ToolBarManagerImpl by storing it in mSusService and
 * showing the window on connect. On disconnect it hides the window.
 */
package com.galvolin.engine.manager.impl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galvolin.service.SuspensionWindowService;

class SuspensionServiceConnection implements ServiceConnection {

     final ToolBarManagerImpl toolBarManager;

     SuspensionServiceConnection(ToolBarManagerImpl toolBarManagerImpl) {
          toolBarManager = toolBarManagerImpl;
     }

     @Override
     public void onServiceConnected(ComponentName name, IBinder iBinder) {
          // The cast expects SuspensionWindowService's LocalBinder; any other binder type throws
          // ClassCastException.
          toolBarManager.mSusService = ((SuspensionWindowService.LocalBinder) iBinder).getService();
          toolBarManager.mSusService.setFloatVisible(true);
     }

     @Override
     public void onServiceDisconnected(ComponentName name) {
          toolBarManager.mSusService.setFloatVisible(false);
     }
}
