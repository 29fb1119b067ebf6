/*
 * Stand-in for com.yuntongxun.ecdemo.common.utils.StartupUtils (Yuntongxun IM demo start-up). The
 * IM service is not rebuilt, so there is nothing to start: it only logs the start.
 */
package com.yuntongxun.ecdemo.common.utils;

public class StartupUtils {

    public static void init() {
        LogUtil.d("[StartupUtils] IM demo module started");
    }
}
