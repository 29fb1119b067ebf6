/*
 * View contract with one argumentless back signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface BackView extends BaseView {

    void showBack();
}
