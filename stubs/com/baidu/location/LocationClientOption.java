package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options. The stand-in client uses openGps (GPS, else the
 * network provider) and scanSpan (ms between fixes); Android's fixes carry no address or
 * description and need no coordinate conversion here, so the other options have no effect.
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
