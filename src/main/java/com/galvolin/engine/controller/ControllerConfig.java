/*
 * Mutable static settings for the controller. GalvolinController.init reads the two stat-service
 * flags to decide whether to start GalvolinService and bind StatService, and release reads the
 * bind flag again to decide whether to unbind.
 */
package com.galvolin.engine.controller;

public class ControllerConfig {

    public static String serverDomain = "platform.example";
    public static String serverAddress = "203.0.113.10";
    public static boolean startStatServiceFlag = false;
    public static boolean bindStatServiceFlag = false;
    public static String requiredPermissions[] = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    public static boolean sandboxMode = false;

    public static boolean autoInit = true;

    public ControllerConfig() {
    }

}
