/*
 * Requests pages of the member's orders through an OrdersCallback, either filtered by the view's
 * order type or without a type, and hands each page to an OrderListView. The loadMore flag goes
 * along with the request and comes back in showOrderBeans, so the view receives the same flag
 * together with the page. No loader is started here, and failures end the refresh indicator and
 * show a toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.OrderBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.OrderListView;
import com.ralvedex.goplay.request2.OrdersCallback;
import com.ralvedex.goplay.model.contract.OrderBeanListView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class OrderListPresenter extends BasePresenter implements OrderBeanListView {

    private final OrdersCallback request;
    private final OrderListView view;
    private boolean firstLoad = true;

    public OrderListPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (OrderListView) view;
        this.request = new OrdersCallback(this);
    }

    public void loadOrders(boolean loadMore) {
        // getOrdersType is read from the view on every call, so a change of type takes effect on
        // the next load.
        request.loadOrdersByStatus(App.getMemberId(), view.getOrdersType(), loadMore);
    }

    public void loadOrdersWithoutType(boolean loadMore) {
        request.loadOrdersPage(App.getMemberId(), loadMore);
    }


    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        request.retry();
    }

    @Override
    public void onNetworkError() {
        // Failures only end the refresh indicator and do not dismiss a loading view, unlike
        // onCancel.
        view.onRefreshComplete();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String message) {
        view.onRefreshComplete();
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showOrderBeans(List<OrderBean> orderBeans, boolean loadMore) {
        // Pages that arrive after the activity is gone are dropped, and the refresh indicator is
        // left as it was.
        if (isActivityAlive()) {
            firstLoad = false;
            view.onRefreshComplete();
            view.getOrdersSuccess(orderBeans, loadMore);
        }
    }
}
