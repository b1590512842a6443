/*
 * Stand-in for the unserved RxTools library (com.vondear.rxtools): the device helpers the app
 * calls.
 */
package com.vondear.rxtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

public class RxDeviceTool {

    /**
     * The phone's IMEI, or null when the device has none or the app may not read it (without
     * the phone-state permission, and for every ordinary app since Android 10).
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void dial(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The activity's whole window, status bar area included; null while it has no size yet. */
    public static Bitmap captureWithStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
