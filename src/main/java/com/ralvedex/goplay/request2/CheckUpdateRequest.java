/*
 * Checks for a newer app version and passes the version data to an AppVersionListener. checkUpdate
 * sends the given version number and code through the request-package class of the same simple
 * name, which is built around this callback. Replies are handled in onResponse or onFailure, and
 * cancel, getUrl and retry forward to the same api object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean.response.CheckUpdateResponseBean;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.AppVersionListener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 检测App版本更新请求
 */

public class CheckUpdateRequest extends BaseCallback<CheckUpdateResponseBean> {

    private final AppVersionListener view;
    /**
     * This class shares its simple name with com.ralvedex.goplay.request.CheckUpdateRequest, so
     * that class is fully qualified.
     */
    private final com.ralvedex.goplay.request.CheckUpdateRequest api;

    public CheckUpdateRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view also implements AppVersionListener.
        this.view = (AppVersionListener) view;

        api = new com.ralvedex.goplay.request.CheckUpdateRequest(this);
    }


    /**
     * 检查最新版本
     */
    public void checkUpdate(String versionNum, String versionCode) {
        api.checkUpdate(versionNum, versionCode);
    }

    @Override
    public void onResponse(Call<CheckUpdateResponseBean> call, Response<CheckUpdateResponseBean> response) {
        CheckUpdateResponseBean bean = response.body();

        // A null body ends in showError. A body that reports failure shows the server's rescode
        // and resdes.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.showAppVersion(bean.getVerdata());
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<CheckUpdateResponseBean> call, Throwable t) {
        // Only failures for which isThrowable returns true reach the view. Others are dropped
        // silently.
        if (isThrowable(t))
            view.showError();
    }


    @Override
    public void cancel() {
        api.cancelPending();
    }

    @Override
    public String getUrl() {
        return api.getPath();
    }

    @Override
    public void retry() {
        api.execute();
    }
}
