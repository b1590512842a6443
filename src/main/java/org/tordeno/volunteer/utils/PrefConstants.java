/*
 * Reads and writes int values in the private app_pref preferences file; a key that was never
 * written reads as 0.
 */
package org.tordeno.volunteer.utils;

import android.content.Context;

/**
 * App-level int values (e.g. "version_code") in their own preferences file.
 */
public class PrefConstants {
    private static final String PREF_NAME = "app_pref";

    public static int getAppPrefInt(Context context, String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putAppPrefInt(Context context, String key, int value) {
        // apply writes to disk in the background, while the new value can be read back at once
        // from the in-memory copy.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
