/*
 * Loads one good's details for the current member and the view's nightclub, and shows them on the
 * screen. Each load or retry opens a dialog loading indicator. Cancel, server errors and network
 * failures always dismiss it; success dismisses it only while the activity is alive. Errors are
 * reported by toast.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GoodInfoBean;
import com.ralvedex.goplay.model.contract.GoodInfoView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.GoodDetailView;
import com.ralvedex.goplay.request2.GoodDetailsRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class GoodDetailPresenter extends BasePresenter implements GoodInfoView {

    private final GoodDetailView view;
    private final GoodDetailsRequest request;

    public GoodDetailPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (GoodDetailView) view;
        request = new GoodDetailsRequest(this);
    }

    public void loadGoodDetail(String goodsType, String goodId) {
        view.showDialogLoading();
        // The member id comes from App and the club id from the view, so the view must already
        // know its club when this is called.
        request.load(App.getMemberId(), view.getNightClubId(), goodsType, goodId);
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        view.showDialogLoading();
        request.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showLongToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String message) {
        view.dismissLoadingView();
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showGoodInfo(GoodInfoBean bean) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.goodDetailSuccess(bean);
        }
    }
}
