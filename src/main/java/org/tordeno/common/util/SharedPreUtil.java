/*
 * Reads and writes string and boolean values by key in a private preferences file, returning the
 * caller's default for absent keys.
 */
package org.tordeno.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value lives in one named preferences file, whichever Context the caller passes.
 */
public class SharedPreUtil {
    private static final String SP_NAME = "config";
    public static final String IGNORE_UPDATE = "IGNORE_UPDATE";
    public static final String VERSION_NAME = "VERSION_NAME";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() writes to disk in the background. The new value is visible to the next get call
        // at once, but a failed write is not reported.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
