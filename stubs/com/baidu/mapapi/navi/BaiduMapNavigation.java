// Stand-in for the Baidu Map SDK's BaiduMapNavigation; navigation runs in the Baidu Maps app, which is not here.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    /**
     * Always throws: no Baidu Maps app is installed to navigate with.
     */
    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        throw new BaiduMapAppNotSupportNaviException("Baidu Maps app not installed or does not support navigation");
    }
}
