/*
 * Wraps the support-library runtime-permission calls around one shared filter, deniedPermissions,
 * which keeps only permissions not yet granted. checkMorePermissions sorts that list into one of
 * three callbacks. requestMorePermissions asks the system for exactly that list, and
 * onRequestMorePermissionsResult re-runs the check once the answer arrives. toAppSetting is the
 * way out once the system no longer asks.
 */
package org.tordeno.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a set of runtime permissions. All granted: onHasPermission. Some denied and the system
 * would explain them (the user refused before): onUserHasAlreadyTurnedDown. Otherwise (never
 * asked, or refused with "don't ask again"): onUserHasAlreadyTurnedDownAndDontAsk.
 */
public class PermissionUtils {

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * The callbacks other than onHasPermission receive only the denied subset, not the full input.
     */
    public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = deniedPermissions(context, permissions);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        String[] deniedArray = denied.toArray(new String[0]);
        // A single denied permission that would show a rationale is enough to pick this branch for
        // all of them.
        if (shouldShowRationale(context, deniedArray)) {
            callBack.onUserHasAlreadyTurnedDown(deniedArray);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
        }
    }

    /**
     * When every permission is already granted nothing is requested, so no permission result
     * arrives for this requestCode.
     */
    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> denied = deniedPermissions(activity, permissions);
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Called with the answer to requestMorePermissions.
     */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        // Reads the current grant state again instead of the result arrays, so permissions should
        // be the same array that was requested.
        checkMorePermissions(context, permissions, callBack);
    }

    /**
     * Opens this app's page in the system settings; the caller gets onActivityResult(requestCode).
     */
    public static void toAppSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    private static List<String> deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        // Below API 23 permissions are granted at install time, so the list is empty and every
        // check reports onHasPermission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return denied;
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }

    private static boolean shouldShowRationale(Context context, String[] permissions) {
        // A rationale needs an Activity; with any other Context this is false, so a denial is
        // reported through onUserHasAlreadyTurnedDownAndDontAsk.
        if (!(context instanceof Activity)) {
            return false;
        }
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p)) {
                return true;
            }
        }
        return false;
    }
}
