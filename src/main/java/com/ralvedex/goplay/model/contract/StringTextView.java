/*
 * View contract that receives one text string, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringTextView extends BaseView {

    void showText(String text);
}
