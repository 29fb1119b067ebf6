/*
 * A loading-state contract for a paged preferential order list, with callbacks for new rows, no
 * more data, an empty result and a finished refresh.
 */
package com.ralvedex.goplay.activity.view;

import com.ralvedex.goplay.bean.response.PreferentialOrderBean;

import java.util.List;

public interface PreferentialView extends LoadingView {


    void showPreferentialOrders(List<PreferentialOrderBean> orders, boolean hasMore);

    void showNoMore();

    void showEmpty();

    void onRefreshComplete();
}
