/*
 * Stand-in for com.yuntongxun.ecdemo.common.utils.LogUtil (Yuntongxun IM demo logger); hands on
 * to android.util.Log.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ECDemo";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
