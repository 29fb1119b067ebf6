package com.ralvedex.goplay.common;

import android.content.Context;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean.LoginStateBean;
import com.ralvedex.goplay.utils2.SpUtils;

/**
 * The logged-in user's state, kept in the app's preferences under the keys the rest of the app
 * reads ("isLogined", "memberid", "nickname", "telephone", ...).
 */
public class LoginManager {

    public static void setLoggedIn(Context context, boolean isLogined) {
        SpUtils.putBoolean(context, "isLogined", isLogined);
    }

    public static void setLogined(Context context, boolean isLogined) {
        setLoggedIn(context, isLogined);
    }

    /**
     * Also updates the id App hands out, which it caches.
     */
    public static void saveMemberId(Context context, String memberId) {
        SpUtils.putString(context, "memberid", memberId);
        App.setMemberId(memberId);
    }

    /**
     * The saved user information as a string; "" clears it.
     */
    public static void setUserInfo(Context context, String userInfo) {
        SpUtils.putString(context, "userinfo", userInfo);
    }

    public static void saveHeadUrl(Context context, String headUrl) {
        SpUtils.putString(context, "headurl", headUrl);
    }

    public static void saveNickname(Context context, String nickname) {
        SpUtils.putString(context, "nickname", nickname);
    }

    public static void saveBirthday(Context context, String birthday) {
        SpUtils.putString(context, "birthday", birthday);
    }

    public static void saveDescribe(Context context, String describe) {
        SpUtils.putString(context, "describe", describe);
    }

    public static void saveGender(Context context, String gender) {
        SpUtils.putString(context, "gender", gender);
    }

    public static void saveTelephone(Context context, String telephone) {
        SpUtils.putString(context, "telephone", telephone);
    }

    /**
     * A snapshot of the saved state; fields never saved are "".
     */
    public static LoginStateBean getLoginState(Context context) {
        LoginStateBean state = new LoginStateBean();
        state.isLogined = SpUtils.getBoolean(context, "isLogined", false);
        state.memberid = SpUtils.getString(context, "memberid");
        state.usernick = SpUtils.getString(context, "nickname");
        state.headurl = SpUtils.getString(context, "headurl");
        state.telephone = SpUtils.getString(context, "telephone");
        state.gender = SpUtils.getString(context, "gender");
        state.birthday = SpUtils.getString(context, "birthday");
        state.describe = SpUtils.getString(context, "describe");
        return state;
    }

    public static LoginStateBean getLoginInfo(Context context) {
        return getLoginState(context);
    }
}
