/*
 * View contract with one argumentless no-op signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface NoopView extends BaseView {

    void showNoop();
}
