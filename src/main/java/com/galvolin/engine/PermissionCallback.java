/*
 * Receives the outcome of a runtime permission request: either all permissions were granted or at
 * least one was not.
 */
package com.galvolin.engine;

public interface PermissionCallback {
    public void onGranted();

    public void onDenied();
}
