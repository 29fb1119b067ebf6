/*
 * Callbacks telling a view that a data request finished, or failed with an error code and message.
 */
package com.ralvedex.goplay.callback;

public interface BaseView {

    /**
     * 数据成功获取
     */
    void onComplete();


    /**
     * 数据获取失败
     */
    void showError(int errorCode, String message);

}
