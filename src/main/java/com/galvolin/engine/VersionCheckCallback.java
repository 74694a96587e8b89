/*
 * Relays the result of an update check to the owning thread's platform. A failure goes to
 * checkFaild with the code and message, a newer version goes to newVersion with its JSON payload,
 * and being current reports init success straight to the static callback.
 */
package com.galvolin.engine;

import com.galvolin.network.CheckUpdateRequest;
import com.galvolin.utils.Debug;

import org.json.JSONObject;

class VersionCheckCallback extends CheckUpdateRequest {
    final VersionCheckThread owner;

    VersionCheckCallback(VersionCheckThread versioncheckthread) {
        super();
        owner = versioncheckthread;
    }

    @Override
    protected void onCheckUpdateFailed(int code, String message) {
        Debug.i((new StringBuilder("onCheckVersionFailed : ")).append(code).toString());
        owner.platform.checkFaild(code, message);
    }

    @Override
    protected void onUpdateAvailable(JSONObject jsonobject) {
        Debug.i((new StringBuilder("onNewVersion : ")).append(jsonobject).toString());
        owner.platform.newVersion(jsonobject);
    }

    @Override
    protected void onUpToDate() {
        Debug.i("onLastestVersion");
        // Third-platform setups get no success callback from this path.
        if (!GalvolinPlatform.isThirdPlatform) {
            GalvolinPlatform.callback.onPlatformInitComplete(GalvolinPlatform.PlatformInitCompleteCallback.SUCCESS);
        }
    }
}
