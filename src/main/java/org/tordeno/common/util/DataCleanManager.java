/*
 * Empties the internal and external cache directories of the given context and leaves the
 * directories themselves in place.
 */
package org.tordeno.common.util;

import android.content.Context;

/**
 * Clears the app's cache folders only; preferences, databases and files (the login) stay.
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable; deleteContents
        // then does nothing.
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(java.io.File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        java.io.File[] children = dir.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                Tools.RecursionDeleteFile(child);
            }
        }
    }
}
