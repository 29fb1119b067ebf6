/*
 * Adds a callback telling the view that a refresh has completed.
 */
package com.ralvedex.goplay.mvp.base;

public interface RefreshView extends BaseView {

    void onRefreshComplete();
}
