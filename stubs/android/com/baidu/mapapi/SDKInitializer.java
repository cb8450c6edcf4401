// Stand-in for Baidu's map SDK (com.baidu.mapapi): the real initialize loads native libraries
// that a JVM can't; here it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
