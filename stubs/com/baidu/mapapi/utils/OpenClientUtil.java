// Stand-in for the Baidu Map SDK's OpenClientUtil (opens the Baidu Maps app download); no such app here.
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {

    /**
     * The Baidu Maps app is an outside host that is not rebuilt, so there is nothing to open.
     */
    public static void getLatestBaiduMapApp(Context context) {
    }
}
