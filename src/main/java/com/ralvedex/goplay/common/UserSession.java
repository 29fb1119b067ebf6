package com.ralvedex.goplay.common;

import com.ralvedex.goplay.App;

/**
 * The logged-in user's saved details, read through LoginManager.
 */
public class UserSession {

    public static String getNickname() {
        return LoginManager.getLoginState(App.getContext()).usernick;
    }

    public static String getTelephone() {
        return LoginManager.getLoginState(App.getContext()).telephone;
    }
}
