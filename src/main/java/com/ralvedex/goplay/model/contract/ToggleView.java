/*
 * View contract with one argumentless toggle signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface ToggleView extends BaseView {

    void showToggle();

}
