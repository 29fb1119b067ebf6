/*
 * Checks a phone number and a verification code entered in a RelatedListView, sends them with the
 * member id through a RelatedListCallback, and shows the returned RelatedListBean list. The phone
 * is checked before the code, and the first empty field stops the call with a toast. An empty
 * result is treated as an error: a toast appears and relatedList is not called.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.RelatedListBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.RelatedListView;
import com.ralvedex.goplay.request2.RelatedListCallback;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RelatedListPresenter extends BasePresenter implements com.ralvedex.goplay.model.contract.RelatedListView {

    private final RelatedListCallback request;
    private final RelatedListView view;

    public RelatedListPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (RelatedListView) view;
        request = new RelatedListCallback(this);
    }

    public void bindTelphone() {
        if (EmptyUtils.isEmptyString(view.getTelphone())) {
            ToastUtils.showLongToast("请输入手机号");
        } else if (EmptyUtils.isEmptyString(view.getVerification())) {
            ToastUtils.showLongToast("请输入验证码");
        } else {
            view.showDialogLoading();
            // Both values are read from the view again here, after the checks have passed.
            request.loadRelatedList(App.getMemberId(), view.getTelphone(), view.getVerification());
        }
    }

    @Override
    public void onCancel() {
        view.dismissLoadingView();
        request.cancel();
    }

    @Override
    public void onRetry() {
        // Retry does not reshow the dialog loader.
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
    public void showRelated(List<RelatedListBean> relatedLists) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // With an empty list the loader is still dismissed, but nothing is handed to the view.
            if (EmptyUtils.isEmptyList(relatedLists)){
                ToastUtils.showLongToast("发生错误,请返回重试");
            }else {
                // The view takes an ArrayList, so the list from the callback is cast to that type.
                view.relatedList((ArrayList<RelatedListBean>)relatedLists);
            }
        }
    }
}
