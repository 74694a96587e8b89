/*
 * Runs the user manager's doLogin when executed, so that step can be posted to another thread.
 */
package com.galvolin.engine.manager;

class ShowLoginRunnable implements Runnable {
    final AbstractUserManager userManager;

    ShowLoginRunnable(AbstractUserManager manager) {
        userManager = manager;
    }

    @Override
    public void run() {
        userManager.doLogin();
    }
}
