/*
 * Builds broadcast keys prefixed with the package name, read from MyApplication.applicationContext
 * at class load, so that context must be set first.
 */
package org.tordeno.common.util;

import org.tordeno.volunteer.base.MyApplication;

public class BroadcastConstant {

    public static final String packageName = MyApplication.applicationContext.getPackageName();
    public static final String Dialog_Extra_Message=packageName+"_Dialog_Extra_Message";
    public static final String APP_UPDATE_PROGRESS = packageName + "_" + "APP_UPDATE_PROGRESS";
}
