/*
 * Loads the current member's profile and stores it via the bean. It then fills each profile field
 * on the screen and builds an IM SDK PersonInfo from the same data. Loading and retry use the
 * full-screen loading page. A network or server failure replaces it with the exception page for
 * the request's URL.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.model.contract.PersonInfoDetailView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.PersonInfoView;
import com.ralvedex.goplay.request2.UserInfoRequest;
import com.ralvedex.goplay.utils2.ColorUtils;
import com.yuntongxun.ecsdk.PersonInfo;

public class PersonInfoPresenter extends BasePresenter implements PersonInfoDetailView {

    private final PersonInfoView view;
    private final UserInfoRequest request;
    /**
     * Filled by syncPersonInfo on each successful load that happens while the activity is alive.
     */
    private PersonInfo personInfo;

    public PersonInfoPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (PersonInfoView) view;
        request = new UserInfoRequest(this);
    }

    @Override
    public void onRetry() {
        view.showLoading();
        request.retry();
    }

    public void loadPersonInfo() {
        view.showLoading();
        request.load(App.getMemberId());
    }

    @Override
    public void onCancel() {
        request.cancel();
        view.dismissLoadingView();
    }

    @Override
    public void onNetworkError() {
        view.showException(request.getUrl(), ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String message) {
        view.showException(request.getUrl(), message);
    }


    @Override
    public void showPersonDetail(PersoninforBean bean) {
        // Storing runs before the liveness check, so data is saved even when the screen has
        // closed.
        bean.saveStoreData();
        if (isActivityAlive()) {
            view.dismissLoadingView();
            view.setHead(bean.getHeadurl());
            view.setName(bean.getNickname());
            view.setGender(bean.getSexName(bean.getSex()));
            view.setTel(bean.getTelephone());
            view.setBirthday(bean.getBirthday());
            view.setSignature(bean.getDescribe());
            view.notifyDataSetChanged(bean);
            // The SDK profile is built only after the screen fields are set, and only while the
            // activity is alive.
            syncPersonInfo(bean);
        }
    }

    // Builds the IM SDK profile from the loaded user data
    public void syncPersonInfo(PersoninforBean bean) {
        if (personInfo == null) {
            personInfo = new PersonInfo();
        }
        personInfo = new PersonInfo();
        personInfo.setNickName(bean.getNickname());
        personInfo.setBirth(bean.getBirthday());
        // Only the code "1" maps to MALE; any other value, including empty, becomes FEMALE, and a
        // null sex would throw here.
        if (bean.getSex().equals("1")) {
            personInfo.setSex(PersonInfo.Sex.MALE);
        } else {
            personInfo.setSex(PersonInfo.Sex.FEMALE);
        }
        personInfo.setSign(bean.getHeadurl());
    }
}
