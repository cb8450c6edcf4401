// Stand-in for Baidu's map SDK (com.baidu.mapapi): the real initialize loads native libraries
// that a JVM can't; here it only records that the SDK was initialised.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
