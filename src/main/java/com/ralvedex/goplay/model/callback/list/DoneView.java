/*
 * View contract with one argumentless completion signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.model.callback.BaseView;

public interface DoneView extends BaseView {

    void showDone();
}
