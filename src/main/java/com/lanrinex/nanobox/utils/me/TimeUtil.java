/*
 * Gives the current time in whole seconds and formats a millisecond instant as text in the
 * device's default time zone.
 */
package com.lanrinex.nanobox.utils.me;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 获取当前时间戳, 精确到 S
     */
    public static long getUnixTimestamp() {
        //获取当前时间戳, 精确到 S
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 时间戳转换成字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String stampToDate(long time) {
        // yyyy-MM-dd-HH-mm-ss
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // Date takes milliseconds, so a value from getUnixTimestamp must be multiplied by 1000
        // first.
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }
}
