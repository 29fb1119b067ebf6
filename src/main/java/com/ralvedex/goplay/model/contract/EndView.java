/*
 * View contract with one argumentless end signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface EndView extends BaseView {

    void showEnd();
}
