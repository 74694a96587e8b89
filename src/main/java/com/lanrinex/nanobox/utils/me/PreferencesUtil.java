/*
 * Wraps SharedPreferences to read and write typed values in a named preferences file. Each method
 * opens the file by name with MODE_PRIVATE on every call and keeps no state of its own. Getters
 * return the caller's default when an exception occurs. Writers commit synchronously and return
 * whether an exception was thrown.
 */
package com.lanrinex.nanobox.utils.me;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 偏好设置帮助类
 */
public class PreferencesUtil {

    public static boolean clear(Context context, String preName) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
            // Removes every key in the file; true only means no exception was thrown, because the
            // boolean from commit() is not checked.
            preferences.edit().clear().commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取Boolean值
     *
     * @param preName  偏好名
     * @param key      键
     * @param defValue 默认值
     */
    public static boolean getBoolean(Context context, String preName, String key, boolean defValue) {
        boolean value = defValue;
        try {
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException, which lands in the catch, so the default is returned.
            value = context.getSharedPreferences(preName, Context.MODE_PRIVATE).getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取Float值
     *
     * @param defValue 默认值
     */
    public static float getFloat(Context context, String preName, String key, float defValue) {
        float value = defValue;
        try {
            value = context.getSharedPreferences(preName, Context.MODE_PRIVATE).getFloat(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取Int值
     */
    public static int getInt(Context context, String preName, String key, int defValue) {
        int value = defValue;
        try {
            value = context.getSharedPreferences(preName, Context.MODE_PRIVATE).getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取Long值
     */
    public static long getLong(Context context, String preName, String key, long defValue) {
        long value = defValue;
        try {
            value = context.getSharedPreferences(preName, Context.MODE_PRIVATE).getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取Map
     */
    public static Map<String, ?> getMap(Context context, String preName) {
        Map<String, ?> values = null;
        try {
            // On an exception this returns null, not an empty map, so callers must check for null.
            values = context.getSharedPreferences(preName, Context.MODE_PRIVATE).getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * 获取String值
     */
    public static String getString(Context context, String preName, String key, String defValue) {
        String value = defValue;
        try {
            value = context.getSharedPreferences(preName, Context.MODE_PRIVATE).getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 设置Boolean值
     */
    public static boolean putBoolean(Context context, String preName, String key, Boolean value) {
        try {
            // A null Boolean fails when it is unboxed for putBoolean, and the catch turns that
            // into false.
            context.getSharedPreferences(preName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置float值
     */
    public static boolean putFloat(Context context, String preName, String key, float value) {
        try {
            // As in the other writers, the result of commit() is ignored, so true means only that
            // no exception was thrown.
            context.getSharedPreferences(preName, Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置Int值
     */
    public static boolean putInt(Context context, String preName, String key, int value) {
        try {
            context.getSharedPreferences(preName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置long值
     */
    public static boolean putLong(Context context, String preName, String key, long value) {
        try {
            context.getSharedPreferences(preName, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 设置Map值
     */
    public static boolean putMap(Context context, String preName, Map<String, ?> values) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(preName, Context.MODE_PRIVATE);
            // All entries go into one editor and are saved by a single commit at the end, so an
            // exception part-way saves nothing from this map. A null map throws at keySet() and
            // the method returns false.
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : values.keySet()) {
                Object vo = values.get(key);
                // Each value is matched by its runtime type. Null values and other types, such as
                // Double or Set, are skipped without an error. The String.valueOf round trip gives
                // back the same value, e.g. Integer 5 becomes "5" and then 5.
                if (vo instanceof Integer) {
                    editor.putInt(key, Integer.valueOf(String.valueOf(vo)));
                } else if (vo instanceof Boolean) {
                    editor.putBoolean(key, Boolean.valueOf(String.valueOf(vo)));
                } else if (vo instanceof Float) {
                    editor.putFloat(key, Float.valueOf(String.valueOf(vo)));
                } else if (vo instanceof Long) {
                    editor.putLong(key, Long.valueOf(String.valueOf(vo)));
                } else if (vo instanceof String) {
                    editor.putString(key, String.valueOf(vo));
                }
            }
            // True is returned whenever no exception occurred, whatever commit() reports.
            editor.commit();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 设置String值
     */
    public static boolean putString(Context context, String preName, String key, String value) {
        try {
            context.getSharedPreferences(preName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
