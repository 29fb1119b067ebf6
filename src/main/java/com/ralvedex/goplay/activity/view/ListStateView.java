package com.ralvedex.goplay.activity.view;

/**
 * State of a pull-to-refresh list: the empty tips and the end of a refresh.
 */
public interface ListStateView extends LoadingView {

    void showEmpty();

    void disMissEmpty();

    /**
     * Ends the pull-to-refresh spinner, also when the load failed.
     */
    void resetListView();
}
