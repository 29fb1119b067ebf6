/*
 * View contract with one argumentless empty-state signal beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.model.callback.BaseView;

public interface EmptyListView extends BaseView {

    void showEmpty();
}
