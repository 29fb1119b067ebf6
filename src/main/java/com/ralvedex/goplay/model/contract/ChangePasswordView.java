/*
 * View callback with one argument-free method, onDeleteOrderSuccess, that signals success.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface ChangePasswordView extends BaseView {

    void onDeleteOrderSuccess();

}
