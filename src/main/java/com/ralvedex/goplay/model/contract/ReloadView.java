/*
 * View contract with one argumentless reload signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface ReloadView extends BaseView {

    void showReload();
}
