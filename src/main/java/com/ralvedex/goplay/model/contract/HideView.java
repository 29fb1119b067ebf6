/*
 * View contract with one argumentless hide signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface HideView extends BaseView {

    void showHide();
}
