/*
 * View contract that receives a boolean and a string together, plus error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface BoolStringView extends BaseView {

    void showBoolString(boolean b, String string);
}
