/*
 * Looks up IM user profiles by id and hands the screen at most one of them. A network failure
 * shows the no-user state, and a server error shows the exception page for the request's URL. The
 * view is never told that loading has started.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.bean2.response.ImUserInfoBean;
import com.ralvedex.goplay.model.contract.ImUserListView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.ImUserInfoView;
import com.ralvedex.goplay.request2.ImUserInfoRequest;
import com.ralvedex.goplay.utils2.EmptyUtils;

import java.util.List;

public class ImUserInfoPresenter extends BasePresenter implements ImUserListView {

    private final ImUserInfoRequest request;
    private final ImUserInfoView view;

    public ImUserInfoPresenter(Activity activity, BaseView view) {
        super(activity, view);
        this.view = (ImUserInfoView) view;
        request = new ImUserInfoRequest(this);
    }

    public void loadUserInfo(String... ids) {
        // Ids are passed through as a varargs array, so one call may ask for several users, yet
        // showImUsers forwards only the first.
        request.load(ids);
    }

    @Override
    public void onCancel() {
        request.cancel();
    }

    @Override
    public void onRetry() {
        request.retry();
    }

    @Override
    public void onNetworkError() {
        view.showNoUserInfo();
    }

    @Override
    public void onError(int code, String message) {
        view.showException(request.getUrl(),"");
    }


    @Override
    public void showImUsers(List<ImUserInfoBean> lists) {
        if (isActivityAlive()){
            // When EmptyUtils reports the list empty, null is forwarded, so the view must accept a
            // null user.
            if (EmptyUtils.isEmptyList(lists)){
                view.showUserInfo(null);
            }else{
                view.showUserInfo(lists.get(0));
            }
        }
    }
}
