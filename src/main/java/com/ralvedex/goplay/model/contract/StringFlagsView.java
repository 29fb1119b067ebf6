/*
 * View contract that receives a string with two boolean flags, plus error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface StringFlagsView extends BaseView {

    void showStringFlags(String string, boolean flag1, boolean flag2);
}
