/*
 * View contract with one argumentless refresh-done signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface RefreshDoneView extends BaseView {

    void showRefreshDone();
}
