/*
 * View contract with one argumentless retry signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.model.callback.BaseView;

public interface RetryView extends BaseView {

    void showRetry();
}
