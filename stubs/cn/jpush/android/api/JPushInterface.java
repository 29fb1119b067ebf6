/*
 * Stand-in for cn.jpush.android.api.JPushInterface (JPush push SDK). The push service is not
 * rebuilt: the device is never registered, so the ids are empty.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The push registration id: none, so "". */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** The device id JPush assigns: none, so "". */
    public static String getUdid(Context context) {
        return "";
    }
}
