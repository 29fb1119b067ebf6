/*
 * View contract with one argumentless show signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface ShowView extends BaseView {

    void showShow();
}
