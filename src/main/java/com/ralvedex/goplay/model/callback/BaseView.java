/*
 * Common error callbacks; showErrorCode takes a response code and its description.
 */
package com.ralvedex.goplay.model.callback;

public interface BaseView {

    /**
     * 显示错误信息
     */
    void showError();

    void showErrorCode(int rescode, String resdes);
}
