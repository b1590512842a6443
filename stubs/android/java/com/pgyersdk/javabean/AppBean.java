/*
 * Stand-in for the unserved Pgyer SDK (com.pgyersdk): a published build, as read by
 * UpdateManagerListener.getAppBeanFromString.
 */
package com.pgyersdk.javabean;

public class AppBean {
    private final String versionName;
    private final String versionCode;
    private final String releaseNote;
    private final String downloadURL;

    public AppBean(String versionName, String versionCode, String releaseNote, String downloadURL) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.releaseNote = releaseNote;
        this.downloadURL = downloadURL;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
