/*
 * Holds device identifiers for requests, with the udid hashed from whatever identifiers are known
 * when generateUDID is called. Each construction replaces the static callback in PermissionHelper
 * with a handler bound to this instance, then starts a permission request.
 */
package com.galvolin.engine.controller;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.PermissionHelper;
import com.galvolin.utils.EncryptUtil;

/**
 * 设备信息。构造时先生成 udid(请求马上要用)，再发起权限请求；
 * PermissionResultHandler 在结果回来后填 imei/imsi 并重新生成 udid。
 * 构造发生在 GalvolinController 构造函数里，所以 Context 取自配置而不是控制器。
 */
public class SystemInfo {
    /**
     * Package-private so the permission handler can fill it in; while null, generateUDID leaves it
     * out.
     */
    String imei;
    String imsi;
    public String udid;
    private final Context context;

    public SystemInfo(GalvolinRunConfig tivicloudrunconfig) {
        context = tivicloudrunconfig.getContext();
        // The first udid is built while imei is still null, so it rests only on ANDROID_ID and the
        // serial.
        udid = generateUDID();
        TelephonyManager telephonymanager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        PermissionHelper.permissionCallback = new PermissionResultHandler(this,
                telephonymanager, context);
        PermissionHelper.requestAllPermissions(context);
    }

    /**
     * imei(可能为空) + ANDROID_ID + 序列号的 MD5。
     */
    String generateUDID() {
        String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        StringBuilder sb = new StringBuilder();
        if (imei != null) {
            sb.append(imei);
        }
        if (androidId != null) {
            sb.append(androidId);
        }
        // Always appended; StringBuilder writes a null string as "null", so the hash input is
        // never empty.
        sb.append(Build.SERIAL);
        // Any change in the inputs, such as imei arriving, gives a different udid.
        return EncryptUtil.encryptString(sb.toString());
    }
}
