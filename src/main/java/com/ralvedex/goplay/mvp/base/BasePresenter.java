/*
 * Base for presenters that keep the hosting Activity and pass error results to four abstract
 * callbacks. showError and showErrorCode are the entry points. They call onNetworkError or onError
 * only while the activity is neither null nor finishing, so subclasses never handle a result for a
 * dead screen.
 */
package com.ralvedex.goplay.mvp.base;

import android.app.Activity;

import com.ralvedex.goplay.utils2.Logger;

public abstract class BasePresenter {

    private Activity activity;

    public BasePresenter(Activity activity, BaseView baseView) {
        this.activity = activity;
    }

    /**
     * True only for a non-null activity whose isFinishing() is false, so it turns false as soon as
     * finish() has been called.
     */
    protected boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    abstract public void onError(int errorCode, String errorMsg);

    abstract public void onCancel();

    abstract public void onRetry();

    abstract public void onNetworkError();

    // Callbacks are only delivered while the activity is still alive
    public void showError() {
        if (isActivityAlive()) {
            Logger.logError("basePresenter", "回调");
            onNetworkError();
        } else {
            Logger.logError("basePresenter", "不能回调");
        }
    }

    public void showErrorCode(int code, String msg) {
        if (isActivityAlive()) {
            onError(code, msg);
        }
    }

}
