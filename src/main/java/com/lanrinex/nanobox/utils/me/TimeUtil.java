package com.lanrinex.nanobox.utils.me;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 获取当前时间戳, 精确到 S
     */
    public static long getUnixTimestamp() {
        long time = System.currentTimeMillis();
        //获取当前时间戳, 精确到 S
        long timestamp = time / 1000;
        return timestamp;
    }

    /**
     * 时间戳转换成字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String stampToDate(long time) {
        String res;
        // yyyy-MM-dd-HH-mm-ss
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date date = new Date(time);
        res = simpleDateFormat.format(date);
        return res;
    }
}
