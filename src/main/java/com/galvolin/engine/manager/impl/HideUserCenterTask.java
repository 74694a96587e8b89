/*
 * Posted to the main thread by ToolBarManagerImpl.hide to hide the floating window; it does
 * nothing while no service is bound.
 */
package com.galvolin.engine.manager.impl;

class HideUserCenterTask implements Runnable {

     final ToolBarManagerImpl toolBarManager;

     HideUserCenterTask(ToolBarManagerImpl toolBarManagerImpl) {
          toolBarManager = toolBarManagerImpl;
     }

     @Override
     public void run() {
          toolBarManager.setUserCenterGone();
     }
}
