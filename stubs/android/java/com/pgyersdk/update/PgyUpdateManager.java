/*
 * Stand-in for the unserved Pgyer SDK (com.pgyersdk): the update check.
 *
 * Setting: the Java system property "tordeno.update", read at each register(), naming the newest
 * published build in the form
 *     versionName|versionCode|releaseNote|downloadUrl      e.g. 2.1.0|210|修复若干问题|<url of the apk>
 * register() checks on the main thread, after the caller returns: if the setting names a build
 * whose versionCode is higher than the installed one, the listener's onUpdateAvailable gets that
 * string (UpdateManagerListener.getAppBeanFromString reads it); otherwise, and when the setting
 * is unset or not of that form, onNoUpdateAvailable is called. unregister() drops a check that
 * has not reported yet.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.pgyersdk.javabean.AppBean;

public class PgyUpdateManager {
    static final String PROPERTY = "tordeno.update";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Runnable pendingCheck;

    public static void register(final Activity activity, final UpdateManagerListener listener) {
        unregister();
        pendingCheck = new Runnable() {
            @Override
            public void run() {
                pendingCheck = null;
                String published = System.getProperty(PROPERTY);
                AppBean bean = UpdateManagerListener.getAppBeanFromString(published);
                if (bean != null && Integer.parseInt(bean.getVersionCode()) > installedVersionCode(activity)) {
                    listener.onUpdateAvailable(published);
                } else {
                    listener.onNoUpdateAvailable();
                }
            }
        };
        MAIN.post(pendingCheck);
    }

    public static void unregister() {
        if (pendingCheck != null) {
            MAIN.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }

    private static int installedVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
