/*
 * Pages through the member's withdrawal records and shows them on an ExtractRecordView. While
 * isFirstLoad is true, loads show full-screen loading and failures show the exception screen with
 * the request URL. Once records arrive while the activity is alive, the flag clears, and later
 * failures only dismiss the loader and show a toast. setFirstLoad lets the caller switch back to
 * the first-load behaviour.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.ExtractRecordBean;
import com.ralvedex.goplay.model.contract.ExtractListView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ExtractRecordView;
import com.ralvedex.goplay.request2.ExtractRecordRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class ExtractRecordPresenter extends BasePresenter implements ExtractListView {

    private final ExtractRecordView extractRecordView;
    private final ExtractRecordRequest extractRecordModel;

    /**
     * Shared by loading, retry and error handling; it turns false only on a successful delivery
     * while the activity is alive.
     */
    private boolean isFirstLoad = true;

    public ExtractRecordPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        extractRecordView = (ExtractRecordView) baseView;
        extractRecordModel = new ExtractRecordRequest(this);
    }

    /**
     * Passing true makes the next loadRecords or onRetry show the full-screen loader, and any
     * error before the next delivery goes to the exception screen again.
     */
    public void setFirstLoad(boolean firstLoad) {
        isFirstLoad = firstLoad;
    }

    public void loadRecords(boolean isLoadMore) {
        if (isFirstLoad) extractRecordView.showLoading();
        extractRecordModel.loadExtractRecords(App.getMemberId(), isLoadMore);
    }

    @Override
    public void onRetry() {
        if (isFirstLoad) extractRecordView.showLoading();
        extractRecordModel.retry();
    }

    @Override
    public void showExtractList(List<ExtractRecordBean> extractList, boolean hasMore) {
        if (isActivityAlive()) {
            if (isFirstLoad) {
                isFirstLoad = false;
                extractRecordView.dismissLoadingView();
            }
            // hasMore is passed straight through from the request to the view.
            extractRecordView.showExtractRecords(extractList, hasMore);
        }
    }

    @Override
    public void onCancel() {
        extractRecordModel.cancel();
        extractRecordView.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        if (isFirstLoad) {
            extractRecordView.showException(extractRecordModel.getUrl(), ColorUtils.getString(R.string.network_error_retry));
        } else {
            extractRecordView.dismissLoadingView();
            ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error_retry));
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (isFirstLoad) {
            extractRecordView.showException(extractRecordModel.getUrl(), msg);
        } else {
            extractRecordView.dismissLoadingView();
            ToastUtils.showLongToast(msg);
        }
    }
}
