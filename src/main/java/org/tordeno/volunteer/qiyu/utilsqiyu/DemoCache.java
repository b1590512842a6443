/*
 * Holds a Context and YSFOptions in public static fields shared across the app; nothing here sets
 * them.
 */
package org.tordeno.volunteer.qiyu.utilsqiyu;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

public class DemoCache {

    public DemoCache() {

    }


    public static Context context;
    public static YSFOptions ysfOptions;
}
