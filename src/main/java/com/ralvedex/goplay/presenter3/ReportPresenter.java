/*
 * Sends a report about a baby id from a ReportBabyView through SubmitCallback, and the outcome
 * arrives through StringNoticeView. Only the report content is checked before the request; the
 * phone and ids are passed as read. Toasts here use the short showToast form.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ReportBabyView;
import com.ralvedex.goplay.model.contract.StringNoticeView;
import com.ralvedex.goplay.request2.SubmitCallback;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.EmptyUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

public class ReportPresenter extends BasePresenter implements StringNoticeView {

    private final SubmitCallback presenter;
    private final ReportBabyView view;

    public ReportPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        view = (ReportBabyView) baseView;
        presenter = new SubmitCallback(this);
    }

    public void submitReport(boolean isReportPost) {
        if (EmptyUtils.isEmptyString(view.getReportContent())) {
            // The flag only picks the wording: a choose-content prompt for a post report, an
            // enter-content prompt otherwise.
            ToastUtils.showToast(isReportPost ? "请选择举报内容" : "请输入举报内容");
        } else {
            view.showDialogLoading();
            // The member id goes third, after the baby id and the report content.
            presenter.submit(view.getBabyId(), view.getReportContent(), App.getMemberId(), view.getTelphone());
        }
    }

    @Override
    public void onCancel() {
        presenter.cancel();
    }

    @Override
    public void onRetry() {
        presenter.retry();
    }

    @Override
    public void onNetworkError() {
        view.dismissLoadingView();
        ToastUtils.showToast(ColorUtils.getString(R.string.network_error));
    }

    @Override
    public void onError(int code, String msg) {
        view.dismissLoadingView();
        ToastUtils.showToast(msg);
    }

    @Override
    public void showNotice(String msg) {
        // The server message is shown before the alive check, so it appears even when the activity
        // has gone and the view is not updated.
        ToastUtils.showToast(msg);
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.reportBabySuccess();
        }
    }

}
