// Stand-in for the Baidu Map SDK's SDKInitializer; there is no native map engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Nothing to load: the stand-in map needs no native libraries or key check.
     */
    public static void initialize(Context context) {
    }
}
