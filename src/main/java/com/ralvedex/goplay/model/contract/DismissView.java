/*
 * View contract with one argumentless dismiss signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface DismissView extends BaseView {

    void showDismiss();
}
