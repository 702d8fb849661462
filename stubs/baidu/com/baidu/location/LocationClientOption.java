// Stands in for the Baidu location SDK: the options of a location request.
package com.baidu.location;

/**
 * Kept for the caller; the stand-in's fix comes from a setting, so none of these change it.
 */
public class LocationClientOption {

    boolean openGps;
    String coorType;
    int scanSpan;
    String addrType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
