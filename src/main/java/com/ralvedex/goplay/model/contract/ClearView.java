/*
 * View contract with one argumentless clear signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface ClearView extends BaseView {

    void showClear();
}
