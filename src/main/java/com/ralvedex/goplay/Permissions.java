package com.ralvedex.goplay;

/**
 * Each name starts with com.ralvedex.goplay, the APPLICATION_ID in BuildConfig.
 */
public final class Permissions {
    public static final class Permission {
        /** 描述：接收消息 */
        public static final String RECEIVE_MSG = "com.ralvedex.goplay.permission.RECEIVE_MSG";
        /** 描述：接收极光 Push 消息 */
        public final static String JPUSH_MESSAGE = "com.ralvedex.goplay.permission.JPUSH_MESSAGE";
        /** 描述：接收来电消息 */
        public final static String INCOMING_CALL = "com.ralvedex.goplay.permission.INCOMING_CALL";
    }
}
