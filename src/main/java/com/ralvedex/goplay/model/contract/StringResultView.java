/*
 * View contract that receives one result string, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringResultView extends BaseView {

    void showStringResult(String string);
}
