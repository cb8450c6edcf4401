// Stand-in for Baidu's location SDK (com.baidu.location), a device service whose native
// libraries can't load on a JVM: LocationClient reports the location a setting or a test gives.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
