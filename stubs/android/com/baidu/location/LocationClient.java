// Stand-in for Baidu's location SDK (com.baidu.location). The real client asks the device and
// Baidu's servers; here start() reports, on the main thread, the location that the settings
// standin.location.city / .latitude / .longitude give (or that a test hands to setLocation),
// and a failed fix (TypeServerError) when none is given.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation given;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The fix every client reports from now on; null goes back to the settings. */
    public static void setLocation(BDLocation location) {
        given = location;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation currentLocation() {
        if (given != null) {
            return given;
        }
        BDLocation location = new BDLocation();
        String city = System.getProperty("standin.location.city");
        if (city != null) {
            location.setLocType(BDLocation.TypeNetWorkLocation);
            location.setCity(city);
            location.setLatitude(Double.parseDouble(System.getProperty("standin.location.latitude", "0")));
            location.setLongitude(Double.parseDouble(System.getProperty("standin.location.longitude", "0")));
        }
        return location;
    }
}
