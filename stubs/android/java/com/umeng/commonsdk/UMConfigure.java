/*
 * Stand-in for the unserved Umeng common SDK (com.umeng.commonsdk): the SDK-wide setting the app
 * makes. The stand-ins send nothing anywhere, so the setting is only kept.
 */
package com.umeng.commonsdk;

public class UMConfigure {
    private static boolean encryptEnabled;

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
