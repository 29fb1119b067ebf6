/*
 * Fetches the skill list through a BabySkillPresenter object, which has this presenter as its
 * listener, and shows it in a SkillView. A blocking dialog covers both the first load and a retry.
 * Failures close the dialog and show a toast. The list reaches showSkills only while the activity
 * is alive.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.SkillBean;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.SkillView;
import com.ralvedex.goplay.model.contract.SkillListListener;
import com.ralvedex.goplay.request2.BabySkillPresenter;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.ralvedex.goplay.utils2.ToastUtils;

import java.util.List;

public class SkillPresenter extends BasePresenter implements SkillListListener {
    private final SkillView view;
    private final BabySkillPresenter request;

    public SkillPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (SkillView) view;
        request = new BabySkillPresenter(this);
    }

    public void loadSkills() {
        view.showDialogLoading();
        // The request's showSkills takes no arguments, so no member id or view value goes with it.
        request.showSkills();
    }


    @Override
    public void onCancel() {
        view.dismissLoadingView();
        // The dialog closes before the request is cancelled.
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
        // code is ignored; only the server message is shown.
        ToastUtils.showLongToast(message);
    }

    @Override
    public void showSkillList(List<SkillBean> datas) {
        if (isActivityAlive()) {
            view.dismissLoadingView();
            // datas is passed on unchanged, so an empty list is handed to showSkills as well.
            view.showSkills(datas);
        }
    }
}
