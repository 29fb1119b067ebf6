/*
 * Wraps a PlaceBabyOrderCallback for a PlaceBabyOrderView. The caller passes every order field as
 * a string, the presenter adds the current member id, and the callback reports back through
 * showStringResult or the error methods. A dialog loader is shown when the request starts and
 * again on retry, and each outcome dismisses it. The result string is passed to
 * placeBabyOrderSuccess unchanged, and only while the activity is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.PlaceBabyOrderView;
import com.ralvedex.goplay.request2.PlaceBabyOrderCallback;
import com.ralvedex.goplay.model.contract.StringResultView;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

/**
 * Places an order for a given baby id and skill.
 */
public class PlaceBabyOrderPresenter extends BasePresenter implements StringResultView {

    private final PlaceBabyOrderCallback request;
    private final PlaceBabyOrderView view;

    public PlaceBabyOrderPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (PlaceBabyOrderView) view;
        request = new PlaceBabyOrderCallback(this);
    }

    /**
     * Only skill is checked. If it is empty, a toast is shown and no request is sent. Every
     * other argument, including message and orderPrice, is passed through unchecked, even if
     * empty.
     */
    public void placeBabyOrder(String babyId, String skill, String inviteDate, String startTime, String endTime, String length, String telephone, String address, String longitude, String latitude, String message, String orderPrice) {
        if (EmptyUtils.isEmptyString(skill)) {
            ToastUtils.showLongToast("请选择技能");
        } else {
            view.showDialogLoading();
            // App.getMemberId() is placed first, so the request receives thirteen values, the rest
            // in the same order as this method's parameters.
            request.placeBabyOrder(App.getMemberId(), babyId, skill, inviteDate, startTime, endTime, length, telephone, address, longitude, latitude, message, orderPrice);
        }
    }


    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        // Retry reshows the loader because every outcome, including the failure that led to the
        // retry, dismissed it.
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
    public void showStringResult(String result) {
        // A result that arrives after the activity is gone is discarded, and the loader is not
        // dismissed.
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.placeBabyOrderSuccess(result);
        }
    }
}
