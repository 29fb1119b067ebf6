/*
 * Turns a member's push setting on or off and asks a ReloadView to reload when the server accepts.
 * EditMemberSettingsRequest calls back into this object, so toggle sends it and onResponse or
 * onFailure pick the view call. cancel, retry and getUrl act on that request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ReloadView;
import com.ralvedex.goplay.request.EditMemberSettingsRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改推送设置 (Member/membersetedit)
 */
public class SwitchRequest extends BaseCallback<BaseResponse> {

    private final ReloadView view;
    private final EditMemberSettingsRequest request;

    public SwitchRequest(BaseView view) {
        super(view);
        // Throws ClassCastException at construction if the view is not a ReloadView.
        this.view = (ReloadView) view;
        request = new EditMemberSettingsRequest(this);
    }

    /**
     * ispush is "1" for on and "0" for off, the codes Member/memberset reports back.
     */
    public void toggle(String memberId, boolean isPush) {
        // For example, toggle(id, false) sends "0".
        request.submit(memberId, isPush ? "1" : "0");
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
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // A success carries no data here; the view is only told to reload its settings.
            view.showReload();
        } else {
            // A refusal passes its code and description on unchanged.
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t)) {
            // Only failures accepted by isThrowable reach the view.
            view.showError();
        }
    }
}
