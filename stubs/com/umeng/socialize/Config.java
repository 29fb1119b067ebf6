/*
 * Stand-in for com.umeng.socialize.Config (Umeng share SDK settings). Only the dialog the SDK
 * would show while it works; the stand-in share service never shows it.
 */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    /** Loading dialog the app hands to the SDK before a share or sign-in call. */
    public static Dialog dialog;
}
