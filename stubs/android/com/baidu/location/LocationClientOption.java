// Stand-in for Baidu's location SDK (com.baidu.location): the options a LocationClient runs with;
// the stand-in client reports the same fix whatever they are.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
