/*
 * Stand-in for the unserved Baidu location SDK: the options a LocationClient is built with.
 * The stand-in client reports the configured position as given (see LocationClient), so these
 * are accepted and not kept.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Battery_Saving }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }
}
