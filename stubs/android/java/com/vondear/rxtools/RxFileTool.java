/*
 * Stand-in for the unserved RxTools library (com.vondear.rxtools): the file helper the app calls.
 */
package com.vondear.rxtools;

import android.os.Environment;

import java.io.File;

public class RxFileTool {

    /** The external storage root when it is mounted, else the device's root directory. */
    public static File getRootPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return Environment.getRootDirectory();
    }
}
