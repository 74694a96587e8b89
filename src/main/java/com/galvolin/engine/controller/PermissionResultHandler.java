/*
 * Receives the outcome of the runtime permission request and fills in the device identifiers on
 * the shared SystemInfo. A grant reads the device and subscriber ids from TelephonyManager, a
 * denial sets both to null, and both paths then regenerate the UDID. When
 * PermissionHelper.permissionRequested is set, GalvolinController.init skipped its open action, so
 * each path sends it here instead.
 */
package com.galvolin.engine.controller;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.galvolin.engine.PermissionCallback;
import com.galvolin.engine.PermissionHelper;
import com.galvolin.utils.Debug;
import com.galvolin.utils.GalvolinString;

class PermissionResultHandler implements PermissionCallback {
    final SystemInfo systemInfo;
    private final TelephonyManager telephonyManager;
    private final Context context;

    PermissionResultHandler(SystemInfo systeminfo,
            TelephonyManager telephonymanager, Context context1) {
        systemInfo = systeminfo;
        telephonyManager = telephonymanager;
        context = context1;
    }

    @Override
    public void onDenied() {
        systemInfo.imei = null;
        systemInfo.imsi = null;
        // Regenerated after imei and imsi change, exactly as in the granted path.
        systemInfo.udid = systemInfo.generateUDID();
        Debug.e("PermissionHelper", (new StringBuilder("PermissionHelper ")).append(PermissionHelper.permissionRequested).toString());
        if (PermissionHelper.permissionRequested) {
            GalvolinController.getInstance().sendOpenAction();
        }
        Debug.e("Permission", (new StringBuilder("failed imei = ")).append(systemInfo.imei).append(", udid = ").append(systemInfo.udid).toString());
        // Uses the context passed in at construction, not the controller's active context.
        Toast.makeText(context, GalvolinString.perssion_toast_show_text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGranted() {
        // Only this path reads the telephony identifiers; the denied path leaves both fields null.
        systemInfo.imei = telephonyManager.getDeviceId();
        systemInfo.imsi = telephonyManager.getSubscriberId();
        systemInfo.udid = systemInfo.generateUDID();
        if (PermissionHelper.permissionRequested) {
            GalvolinController.getInstance().sendOpenAction();
        }
        Debug.e("Permission", (new StringBuilder("success imei = ")).append(systemInfo.imei).append(", udid = ").append(systemInfo.udid).toString());
    }
}
