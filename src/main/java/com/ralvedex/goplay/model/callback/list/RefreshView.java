/*
 * View contract with one argumentless refresh signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.model.callback.BaseView;

public interface RefreshView extends BaseView {

    void showRefresh();
}
