/*
 * Stand-in for the unserved Umeng common SDK (com.umeng.commonsdk): the SDK-wide setting the app
 * makes. The stand-ins send nothing anywhere, so the setting is accepted and not kept.
 */
package com.umeng.commonsdk;

public class UMConfigure {
    public static void setEncryptEnabled(boolean enabled) {
    }
}
