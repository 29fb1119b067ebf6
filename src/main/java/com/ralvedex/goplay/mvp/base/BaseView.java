/*
 * Loading and exception display contract shared by every view interface that extends it.
 */
package com.ralvedex.goplay.mvp.base;

public interface BaseView {

    void showLoading();

    void showDialogLoading();

    void dismissLoadingView();

    void showException(String LoadingTip, String msg);
}
