/*
 * View contract that receives one message string, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringMessageView extends BaseView {

    void showMessage(String string);
}
