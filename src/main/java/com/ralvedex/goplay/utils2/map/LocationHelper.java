/*
 * Wraps one Baidu LocationClient built on the application context. setScanInterval must run before
 * startLocating, so that the client has its options before it starts. stopLocating stops the
 * client only while it is started.
 */
package com.ralvedex.goplay.utils2.map;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ralvedex.goplay.App;

/**
 * 百度定位工具类
 */
public class LocationHelper {

    private LocationClient locator;

    public LocationHelper() {
        if (locator == null) {
            locator = new LocationClient(App.getContext());
        }
    }

    /**
     * 设置定位扫描间隔
     *
     * @param interval
     */
    public void setScanInterval(int interval) {
        // Each call builds fresh options that replace whatever the client held. An interval below
        // 1000 ms, such as 500, becomes 30000 ms, while 10000 passes through unchanged.
        LocationClientOption option = new LocationClientOption();
        // 间隔小于1秒时使用30秒
        int scanInterval = interval < 1000 ? 30 * 1000 : interval;
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 需要地址信息
        option.setIsNeedAddress(true);
        // 打开gps
        option.setOpenGps(true);
        option.setIgnoreKillProcess(true);
        // 设置返回的位置坐标系类型为百度经纬度
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(scanInterval);
        locator.setLocOption(option);
    }

    /**
     * 注册监听函数,持续定位
     *
     * @param listener
     */
    public void startLocating(BDLocationListener listener) {
        locator.registerLocationListener(listener); // 注册监听函数
        locator.start();
    }

    /**
     * 停止定位,退出时调用
     */
    public void stopLocating() {
        // The isStarted check lets this run on a client that never started.
        if (locator.isStarted()) {
            locator.stop();
        }
    }
}
