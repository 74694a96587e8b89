/*
 * Reads values from the app's own manifest meta-data and converts them to the type the caller asks
 * for, falling back to a caller-given default. Every getter goes through readKey, which looks up
 * this package's ApplicationInfo with GET_META_DATA on each call, so nothing is cached between
 * calls.
 */
package com.lanrinex.nanobox.utils.me;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtil {

    private static Object readKey(Context context, String key) {
        Object ret = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Only NameNotFoundException is caught here; any other exception, such as one from a
            // null metaData bundle, reaches the caller, where the typed getters catch it but
            // getObj does not.
            ret = info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            // package not found: no value
        }
        return ret;
    }

    public static Boolean getBoolean(Context context, String key, boolean def) {
        try {
            Object o = readKey(context, key);
            if (o instanceof Boolean) {
                return (Boolean) o;
            }
            if (o instanceof String) {
                // A String is parsed by Boolean.valueOf, so "true" in any case gives true and any
                // other text gives false rather than the default.
                return Boolean.valueOf((String) o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public static int getInt(Context context, String key, int def) {

        int value = def;
        try {
            Object o = readKey(context, key);
            if (o instanceof Integer) {
                value = (Integer) o;
            } else if (o instanceof String) {
                // A non-numeric string such as "abc" throws NumberFormatException, caught below,
                // so value keeps def; "42" gives 42.
                value = Integer.valueOf((String) o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static Object getObj(Context context, String key) {
        return readKey(context, key);
    }


    public static String getString(Context context, String key, String def) {
        String value = def;
        try {
            Object o = readKey(context, key);
            if (o instanceof String) {
                value = (String) o;
            } else if (o instanceof Integer) {
                // Integer and Boolean values become text, e.g. 7 becomes "7"; any other type, such
                // as Float, leaves the default.
                value = o + "";
            } else if (o instanceof Boolean) {
                value = o + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
