package org.tordeno.common.util;

import android.app.Activity;

import com.vondear.rxtools.activity.AndroidBug5497Workaround;

/**
 * Keeps inputs above the soft keyboard in a full-screen window. The work is that of RxTools'
 * AndroidBug5497Workaround, which this hands on to.
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        AndroidBug5497Workaround.assistActivity(activity);
    }
}
