/*
 * Stand-in for com.yuntongxun.ecdemo.common.utils.PreferenceUtil (Yuntongxun IM demo preference
 * store). Writes the IM demo settings to the app's SharedPreferences.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.yuntongxun.ecdemo.common.UserSession;

import java.io.InvalidClassException;

public class PreferenceUtil {

    private static final String PREFERENCES_NAME = "ecdemo_preferences";

    /**
     * Stores a String, Boolean, Integer, Long or Float value under the setting's key: written at
     * once when commit is true, else in the background.
     *
     * @throws InvalidClassException when the value is of another type
     */
    public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit)
            throws InvalidClassException {
        SharedPreferences.Editor editor = UserSession.getContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        String key = setting.name();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new InvalidClassException("Unsupported preference value for " + setting + ": " + value);
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Stores a String value under the setting's key; see savePreference.
     */
    public static void put(ECPreferenceSettings setting, String value, boolean commit)
            throws InvalidClassException {
        savePreference(setting, value, commit);
    }
}
