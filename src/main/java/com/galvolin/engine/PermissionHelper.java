/*
 * Requests the runtime permissions listed in ControllerConfig, then the draw-over-other-apps
 * permission, and reports to a static PermissionCallback. requestAllPermissions collects the
 * denied permissions and, when any remain, asks for them with code 1000. The result comes back
 * through onPermissionResult, which reports granted or denied and moves on to the overlay request
 * with code 1001. All state is static and shared, so the callback must be set before requesting.
 */
package com.galvolin.engine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.galvolin.engine.controller.ControllerConfig;

import java.util.ArrayList;

public class PermissionHelper {

    /**
     * Refilled by each collection; its array form is what requestPermissions sends.
     */
    protected static ArrayList<String> pendingPermissions = new ArrayList<String>();

    public static PermissionCallback permissionCallback;
    public static boolean permissionRequested = false;

    /**
     * The Context must actually be an Activity, or the cast throws ClassCastException.
     */
    @SuppressLint("NewApi")
    private static void requestPendingPermissions(int code,Context activity) {
        ((Activity)activity).requestPermissions(
                pendingPermissions.toArray(new String[pendingPermissions.size()]),
                code);
    }

    public static void onPermissionResult(int requestCode, String[] permissions, int[] grantResults, Context activity) {
        boolean isAllGranted = true;
        // For grants {GRANTED, DENIED} the flag becomes false and onDenied runs. An empty array
        // counts as all granted.
        for (int i = 0; i < grantResults.length; ++i) {
            isAllGranted = isAllGranted && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        if (permissionCallback != null) {
            if (isAllGranted) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied();
            }
        }
        // The overlay request follows whatever the outcome. It is skipped below Android M or when
        // overlays are already allowed.
        requestOverlayPermission(1001,activity);
    }

    @SuppressLint("NewApi")
    public static void requestAllPermissions(Context activity) {
        // Below Android M, permissions are granted at install, so the callback is told at once and
        // no overlay request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionCallback.onGranted();
            return;
        }
        // 2: some permissions still need to be requested
        int status = collectUngrantedPermissions(activity);
        if (status == 2 || status == 0) {
            permissionRequested = true;
            requestPendingPermissions(1000,activity);
        } else {
            // Nothing is pending, so granted is reported straight away before moving on to the
            // overlay permission.
            if (permissionCallback != null)
                permissionCallback.onGranted();
            requestOverlayPermission(1001,activity);
        }

    }

    @SuppressLint("NewApi")
    private static int collectUngrantedPermissions(Context activity) {
        pendingPermissions.clear();
        for (String str : ControllerConfig.requiredPermissions) {
            if (activity.checkSelfPermission(str)
                    == PackageManager.PERMISSION_DENIED)
                pendingPermissions.add(str);
        }
        if (pendingPermissions != null && pendingPermissions.size() > 0)
            return 2;
        else
            return 1;
    }

    @SuppressLint("NewApi")
    private static void requestOverlayPermission(int requestCode,Context activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity) ){
            Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            i.setData(Uri.parse("package:"+activity.getPackageName()));
            ((Activity)activity).startActivityForResult(i,requestCode);
        }
    }

}
