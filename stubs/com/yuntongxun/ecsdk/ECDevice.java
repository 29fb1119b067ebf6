/*
 * Stand-in for com.yuntongxun.ecsdk.ECDevice (Yuntongxun IM SDK entry point). The IM server is
 * not rebuilt: there is nothing to set up, so the SDK counts as initialized, and a login is
 * reported to its listener as done (200).
 */
package com.yuntongxun.ecsdk;

import android.util.Log;

public class ECDevice {

    /** Result code of a successful call. */
    static final int SUCCESS = 200;

    /** Told when a login ends. */
    public interface OnLoginListener {
        void onLoginComplete(ECError error);
    }

    private static final ECChatManager chatManager = new ECChatManager();

    private ECDevice() {
    }

    public static boolean isInitialized() {
        return true;
    }

    public static ECChatManager getECChatManager() {
        return chatManager;
    }

    /**
     * Logs the user in. With no IM server, any login is accepted at once, whatever the mode.
     */
    public static void login(String userId, ECInitParams.LoginMode mode, OnLoginListener listener) {
        Log.d("ECDevice", "login " + userId + " (" + mode + ")");
        listener.onLoginComplete(new ECError(SUCCESS));
    }
}
