package com.ralvedex.goplay.utils;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.utils.OpenClientUtil;
import com.ralvedex.goplay.common.StorageConfig;

/**
 * 地图导航工具类
 */
public class MapNavigationUtil {

    private MapNavigationUtil() {
        throw new AssertionError();
    }

    /**
     * Opens the Baidu Map app for navigation; when it is not installed, offers its latest
     * version instead.
     */
    public static void open(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(StorageConfig.baiduMapPackage);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            OpenClientUtil.getLatestBaiduMapApp(activity);
        }
    }
}
