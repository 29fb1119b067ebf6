/*
 * View contract with one argumentless closed signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface ClosedView extends BaseView {

    void showClosed();
}
