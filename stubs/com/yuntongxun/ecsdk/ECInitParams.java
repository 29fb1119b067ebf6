/*
 * Stand-in for com.yuntongxun.ecsdk.ECInitParams (Yuntongxun IM SDK login parameters). Only the
 * two option types the app names.
 */
package com.yuntongxun.ecsdk;

public class ECInitParams {

    /** How the login is authenticated. */
    public enum LoginAuthType {
        NORMAL_AUTH
    }

    /** How the login treats a session already open elsewhere. */
    public enum LoginMode {
        FORCE_LOGIN
    }
}
