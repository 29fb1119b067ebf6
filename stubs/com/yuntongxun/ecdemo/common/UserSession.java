/*
 * Stand-in for com.yuntongxun.ecdemo.common.UserSession (Yuntongxun IM demo session): the
 * application context, the signed-in IM user (kept in memory) and the file name generator of the
 * image cache.
 */
package com.yuntongxun.ecdemo.common;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.yuntongxun.ecdemo.core.ClientUser;

public class UserSession {

    /** Names the image cache files by the MD5 of their URL. */
    public static FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();

    private static Context context;
    private static ClientUser user;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static void saveUser(ClientUser clientUser) {
        user = clientUser;
    }

    /** The signed-in IM user, or null before a login. */
    public static ClientUser getUser() {
        return user;
    }
}
