/*
 * View contract that receives a boolean and a string together, plus error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface BoolStringAltView extends BaseView {

    void showBoolStringAlt(boolean b, String string);
}
