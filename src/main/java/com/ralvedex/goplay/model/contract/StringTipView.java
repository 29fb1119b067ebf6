/*
 * View contract that receives one tip string, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringTipView extends BaseView {

    void showTip(String string);
}
