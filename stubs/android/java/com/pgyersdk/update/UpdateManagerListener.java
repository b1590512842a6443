/*
 * Stand-in for the unserved Pgyer SDK (com.pgyersdk): what PgyUpdateManager.register reports to,
 * and the reader of the update string it hands to onUpdateAvailable
 * ("versionName|versionCode|releaseNote|downloadUrl", see PgyUpdateManager).
 */
package com.pgyersdk.update;

import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** The build the string names, or null when it is null or not of the form above. */
    public static AppBean getAppBeanFromString(String result) {
        if (result == null) {
            return null;
        }
        String[] parts = result.split("\\|", -1);
        if (parts.length != 4) {
            return null;
        }
        try {
            Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return new AppBean(parts[0].trim(), parts[1].trim(), parts[2].trim(), parts[3].trim());
    }
}
