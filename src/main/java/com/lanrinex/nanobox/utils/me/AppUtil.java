/*
 * Two static helpers: one reads the installed versionCode from PackageManager, the other hands an
 * apk file to the system installer through an ACTION_VIEW intent.
 */
package com.lanrinex.nanobox.utils.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class AppUtil {

    /**
     * 当前应用的 versionCode，未知时返回 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws.
        return 0;
    }

    /**
     * 调起系统安装器安装 apk（targetSdkVersion 23，可以直接用 file:// Uri）
     */
    public static void installApp(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
