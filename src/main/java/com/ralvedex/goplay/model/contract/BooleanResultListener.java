/*
 * View callback that receives a single boolean result as its state.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface BooleanResultListener extends BaseView {

    void showBooleanResult(boolean state);

}
