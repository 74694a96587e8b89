/*
 * Thin wrappers over android.util.Log. Every text message goes through String.valueOf, so a null
 * msg is logged as the text "null" instead of throwing.
 */
package com.galvolin.utils;

import android.util.Log;

import com.galvolin.engine.controller.GalvolinController;

/**
 * 日志工具。只读 GalvolinController.debugMode 静态标志，所以在控制器创建之前也能用
 * (ResourcesUtil 在 Application.onCreate 中就会调用)。d/i 只在调试模式输出，w/e 总是输出。
 */
public final class Debug {
    /**
     * Default tag for the overloads that take no tag.
     */
    private static final String TAG = "Galvolin";

    private Debug() {
    }

    public static void d(String tag, String msg) {
        if (GalvolinController.debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (GalvolinController.debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Throwable overloads log under the default tag; e passes an empty message, so only the stack
     * trace carries information.
     */
    public static void w(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }
}
