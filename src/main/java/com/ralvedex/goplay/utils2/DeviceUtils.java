/*
 * Reads the device identifier from the telephony service, reached through the application context
 * held by App.
 */
package com.ralvedex.goplay.utils2;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ralvedex.goplay.App;

public class DeviceUtils {

    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
