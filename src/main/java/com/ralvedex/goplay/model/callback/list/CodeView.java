/*
 * View contract that receives a single int code, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.model.callback.BaseView;

public interface CodeView extends BaseView {

    void showCode(int code);
}
