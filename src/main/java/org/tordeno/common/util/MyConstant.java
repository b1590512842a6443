/*
 * Defines folder paths on external storage for the app's downloads, images, videos, temp files,
 * package files and error logs, all under one app folder. Each *_DIR_NAME is relative to the
 * storage root and ends with a separator, and each *_DIR prefixes it with the root path, resolved
 * once when the class loads. Only strings are built here; no folder is created.
 */
package org.tordeno.common.util;

import android.os.Environment;

import java.io.File;

public class MyConstant {
    public static final String APP_DIR_NAME = "IVolunteer";
    /**
     * Unlike the other paths, APP_DIR has no trailing separator, so a file name needs its own
     * separator before it is appended.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory() + File.separator + APP_DIR_NAME;
    public static final String DOWNLOAD_DIR_NAME = "IVolunteer" + File.separator + "IVolunteerDownLoad"+ File.separator;
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + DOWNLOAD_DIR_NAME;
    public static final String IMAGE_DIR_NAME = "IVolunteer" + File.separator + "IVolunteerImage"+ File.separator;
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator + IMAGE_DIR_NAME;
    public static final String VIDEO_DIR_NAME = "IVolunteer" + File.separator + "IVolunteerVideo"+ File.separator;
    public static final String VIDEO_DIR = Environment.getExternalStorageDirectory() + File.separator + VIDEO_DIR_NAME;
    public static final String TEMP_DIR_NAME = "IVolunteer" + File.separator + "IVolunteerTempFile"+ File.separator;
    public static final String TEMP_DIR = Environment.getExternalStorageDirectory() + File.separator + TEMP_DIR_NAME;
    public static final String APK_DIR_NAME = "IVolunteer" + File.separator + "IVolunteerApk"+ File.separator;
    public static final String APK_DIR = Environment.getExternalStorageDirectory() + File.separator + APK_DIR_NAME;
    public static final  String ErrorLog_DIR_NAME ="IVolunteer" + File.separator + "IVolunteerErrorLog"+ File.separator;
    public static final String ErrorLog_DIR = Environment.getExternalStorageDirectory() + File.separator+ ErrorLog_DIR_NAME;
}
