package com.ralvedex.goplay.common;

import android.app.ActivityManager;
import android.content.Context;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.utils2.Logger;

import java.util.List;

/**
 * Follows whether the app is in the foreground: a screen that resumes marks it so, and a screen
 * that stops asks the system whether any of the app's screens is still in front.
 */
public class ForegroundMonitor {

    private static boolean foreground;

    public static void startTracking() {
        if (!foreground) {
            Logger.logInfo("ForegroundMonitor", "app in foreground");
        }
        foreground = true;
    }

    public static void refreshForeground() {
        boolean wasForeground = foreground;
        foreground = isAppInForeground(App.getContext());
        if (wasForeground && !foreground) {
            Logger.logInfo("ForegroundMonitor", "app in background");
        }
    }

    private static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }
}
