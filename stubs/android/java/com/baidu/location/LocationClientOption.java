/*
 * Stand-in for the unserved Baidu location SDK: the options a LocationClient is built with.
 * The stand-in client reports the configured position as given (see LocationClient), so these
 * are only kept.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Battery_Saving }

    private LocationMode locationMode;
    private String coorType;
    private int scanSpan;
    private boolean isNeedAddress;
    private boolean openGps;
    private boolean ignoreKillProcess;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }
}
