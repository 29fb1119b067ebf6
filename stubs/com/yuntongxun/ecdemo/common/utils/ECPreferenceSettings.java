/*
 * Stand-in for com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings (Yuntongxun IM demo): the
 * preference keys the app names.
 */
package com.yuntongxun.ecdemo.common.utils;

public enum ECPreferenceSettings {

    /** The contact whose chat is open ("" when none). */
    SETTING_CHATTING_CONTACTID,
    /** The signed-in IM user, as ClientUser.toString() writes it. */
    SETTINGS_REGIST_AUTO
}
