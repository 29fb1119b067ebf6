package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

/**
 * View contract with one argumentless wait signal beside BaseView's error callbacks.
 */
public interface WaitView extends BaseView {

    void showWait();
}
