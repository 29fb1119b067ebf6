/*
 * View contract with one argumentless skip signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface SkipView extends BaseView {

    void showSkip();
}
