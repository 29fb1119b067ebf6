/*
 * Each call fetches the default SharedPreferences for the given context and reads or writes one
 * key. Writes use apply, so the next read sees the new value at once while the disk write runs in
 * the background. A failed disk write is not reported to the caller.
 */
package com.ralvedex.goplay.utils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences工具类: reads and writes the app's default preferences.
 */
public class SpUtils {

    private SpUtils() {
        throw new AssertionError();
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A missing key gives "".
     */
    public static String getString(Context context, String key) {
        // Reading a key that was saved with another type, such as an int, throws
        // ClassCastException.
        return getPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // A null value removes the key, so a later getString gives "".
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives 0.
     */
    public static int getInt(Context context, String key) {
        // A stored 0 and a missing key look the same to the caller.
        return getPreferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
