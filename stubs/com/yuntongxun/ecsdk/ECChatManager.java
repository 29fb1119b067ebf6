/*
 * Stand-in for com.yuntongxun.ecsdk.ECChatManager (Yuntongxun IM SDK chat manager). The IM server
 * is not rebuilt: a profile update is kept nowhere and reported as done (200).
 */
package com.yuntongxun.ecsdk;

public class ECChatManager {

    public interface OnSetPersonInfoListener {
        void onSetPersonInfoComplete(ECError error, int version);
    }

    ECChatManager() {
    }

    public void setPersonInfo(PersonInfo personInfo, OnSetPersonInfoListener listener) {
        listener.onSetPersonInfoComplete(new ECError(ECDevice.SUCCESS), 0);
    }
}
