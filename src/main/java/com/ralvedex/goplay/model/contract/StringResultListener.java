/*
 * View callback that receives a single String result value.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringResultListener extends BaseView {

    void showStringResult(String value);

}
