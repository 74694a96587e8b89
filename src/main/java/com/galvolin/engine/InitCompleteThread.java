/*
 * Thread whose run reports successful platform initialisation through the static GalvolinPlatform
 * callback, unless the platform is flagged as a third platform, in which case it does nothing.
 */
package com.galvolin.engine;

class InitCompleteThread extends Thread {
    final GalvolinPlatform platform;

    InitCompleteThread(GalvolinPlatform tivcloudplatform) {
        super();
        platform = tivcloudplatform;
    }

    @Override
    public void run() {
        if (!GalvolinPlatform.isThirdPlatform) {
            GalvolinPlatform.callback.onPlatformInitComplete(GalvolinPlatform.PlatformInitCompleteCallback.SUCCESS);
        }
    }
}
