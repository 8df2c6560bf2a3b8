package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options. The stand-in client uses openGps (GPS, else the
 * network provider) and scanSpan (ms between fixes); the others have no effect on Android's fixes.
 */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
    }

    /**
     * Ignored here, so fixes stay in Android's WGS-84 coordinates, whereas the Baidu SDK converts
     * them to the type asked for.
     */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAltitude(boolean needAltitude) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
