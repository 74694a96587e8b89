/*
 * Posted to the main thread by ToolBarManagerImpl.show to make the floating window visible; it
 * does nothing while no service is bound.
 */
package com.galvolin.engine.manager.impl;

class ShowUserCenterTask implements Runnable {

     final ToolBarManagerImpl toolBarManager;

     ShowUserCenterTask(ToolBarManagerImpl toolBarManagerImpl) {
          toolBarManager = toolBarManagerImpl;
     }

     @Override
     public void run() {
          toolBarManager.setUserCenterVisible();
     }
}
