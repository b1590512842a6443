// Stand-in for the unserved PictureSelector library (com.luck.picture.lib): clean-up of the
// picker's cache directory (picture_cache under the app's cache), where the picker leaves the
// compressed copies it returns.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "picture_cache").listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
