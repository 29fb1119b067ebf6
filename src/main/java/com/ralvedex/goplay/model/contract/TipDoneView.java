/*
 * View contract with one argumentless tip-done signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface TipDoneView extends BaseView {

    void showTipDone();
}
