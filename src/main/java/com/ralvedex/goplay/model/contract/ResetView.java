/*
 * View contract with one argumentless reset signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface ResetView extends BaseView {

    void showReset();
}
