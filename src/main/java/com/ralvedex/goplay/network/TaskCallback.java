/*
 * Callback for string or entity success, string-message errors, and an untyped result with an int
 * code.
 */
package com.ralvedex.goplay.network;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public interface TaskCallback {

    void taskSuccessString(String url, String response);

    void taskSuccessEntity(String url, BaseResponseEntity entity);

    void taskError(String url, String error);

    void result(Object result, int ret);
}
