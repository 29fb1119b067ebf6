/*
 * View contract that receives one hint string, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringHintView extends BaseView {

    void showHint(String hint);
}
