/*
 * Sends edits to a member's profile and, on success, calls showClosed on a ClosedView.
 * EditPersonRequest calls back into this object, so submit sends it and onResponse or onFailure
 * pick the view call. cancel, retry and getUrl act on that one request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ClosedView;
import com.ralvedex.goplay.request.EditPersonRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 修改个人信息 (Member/editperson)
 */
public class ReportRequest extends BaseCallback<BaseResponse> {

    private final ClosedView view;
    private final EditPersonRequest request;

    public ReportRequest(BaseView view) {
        super(view);
        // Throws ClassCastException at construction if the view is not a ClosedView.
        this.view = (ClosedView) view;
        request = new EditPersonRequest(this);
    }

    public void submit(String memberId, String nickname, String sex, String telephone, String birthday, String describe) {
        // All six values are Strings passed in the same order, so their order must match
        // EditPersonRequest.submit.
        request.submit(memberId, nickname, sex, telephone, birthday, describe);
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
            // The answer carries no data that is used; a success only signals the view.
            view.showClosed();
        } else {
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
