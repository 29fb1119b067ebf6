/*
 * Loads a member's settings and reports them to a SettingDetailView. The MemberSetting request
 * calls back into this object, so load sends it and onResponse or onFailure decide the view call.
 * cancel, retry and getUrl act on that same request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.GetMySettingResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.SettingDetailView;
import com.ralvedex.goplay.request.MemberSetting;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的设置 (Member/memberset)
 */
public class MySettingRequest extends BaseCallback<GetMySettingResponse> {

    private final SettingDetailView view;
    private final MemberSetting request;

    public MySettingRequest(BaseView view) {
        super(view);
        // Throws ClassCastException at construction if the view is not a SettingDetailView.
        this.view = (SettingDetailView) view;
        request = new MemberSetting(this);
    }

    public void load(String memberId) {
        request.load(memberId);
    }

    @Override
    public void cancel() {
        request.cancelPending();
    }

    @Override
    public String getUrl() {
        return request.getPath();
    }

    @Override
    public void retry() {
        request.execute();
    }

    @Override
    public void onResponse(Call<GetMySettingResponse> call, Response<GetMySettingResponse> response) {
        GetMySettingResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // The whole response object goes to the view, not a single field of it.
            view.showSettingDetail(res);
        } else {
            // A server-side failure passes its code and description on unchanged.
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<GetMySettingResponse> call, Throwable t) {
        if (isThrowable(t)) {
            // Failures that isThrowable rejects are dropped silently.
            view.showError();
        }
    }
}
