/*
 * Queries booking status for the current member and baby and passes the result to a StatusView.
 * showDialog records how the last load was started. It also decides whether a dialog reappears on
 * retry, whether showStatusFlag runs on success, and whether a server error becomes a toast or an
 * exception state.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.StatusView;
import com.ralvedex.goplay.request2.BabyOrderStatusRequest;
import com.ralvedex.goplay.model.contract.TimeRangeListener;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class BabyFeedPresenter extends BasePresenter implements TimeRangeListener {
    private final StatusView view;
    private final BabyOrderStatusRequest model;
    /**
     * Overwritten on every loadBabyFeed call, so onRetry and the callbacks follow the most recent
     * call.
     */
    private boolean showDialog;

    public BabyFeedPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (StatusView) view;
        model = new BabyOrderStatusRequest(this);
    }

    public void loadBabyFeed(boolean showDialog) {
        this.showDialog = showDialog;
        // Without the dialog, the query runs with no loading indicator from this presenter.
        if (showDialog) {
            view.showDialogLoading();
        }
        model.queryStatus(App.getMemberId(), App.getBabyId());
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        model.cancel();
    }

    @Override
    public void onRetry() {
        if (showDialog) {
            view.showDialogLoading();
        }
        model.retry();
    }

    @Override
    public void showTimeRange(int status, int orderCount, boolean isWork) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // The request hands over the application status, then the bookings waiting: with none
            // waiting the status is shown, otherwise their count.
            if (orderCount == 0) {
                view.showStatus(status);
            } else {
                view.showCount(orderCount);
            }
            // Example: after loadBabyFeed(false), success calls showStatus or showCount, then
            // showFlag, but never showStatusFlag.
            if (showDialog) {
                view.showStatusFlag(status, isWork);
            }
            view.showFlag(isWork);
        }
    }

    @Override
    public void onNetworkError() {
        // Network errors always toast, whatever showDialog holds, unlike onError below.
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (showDialog) {
            view.dismissLoadingView();
            ToastUtils.showLongToast(msg);
        } else {
            view.showException(model.getUrl(), msg);
        }
    }
}
