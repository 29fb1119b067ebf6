package com.ralvedex.goplay.common;

/**
 * Package names of the map apps a navigation can be handed to.
 */
public class StorageConfig {
    public static final String baiduMapPackage = "com.baidu.BaiduMap";
    public static final String amapPackage = "com.autonavi.minimap";
}
