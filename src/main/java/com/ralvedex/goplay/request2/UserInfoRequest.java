/*
 * Loads a member's personal information and passes it to a PersonInfoDetailView. PersonInfo2 calls
 * back into this object, so load sends it and onResponse or onFailure choose the view call.
 * cancel, retry and getUrl act on that one request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.GetUserInfomationResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.PersonInfoDetailView;
import com.ralvedex.goplay.request.PersonInfo2;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 个人信息 (Member/person)
 */
public class UserInfoRequest extends BaseCallback<GetUserInfomationResponse> {

    private final PersonInfoDetailView view;
    private final PersonInfo2 request;

    public UserInfoRequest(BaseView view) {
        super(view);
        // Throws ClassCastException at construction if the view is not a PersonInfoDetailView.
        this.view = (PersonInfoDetailView) view;
        request = new PersonInfo2(this);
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
        // Re-executes the same PersonInfo2 object that load last used.
        request.execute();
    }

    @Override
    public void onResponse(Call<GetUserInfomationResponse> call, Response<GetUserInfomationResponse> response) {
        GetUserInfomationResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Only the personinfo part of the answer is handed on.
            view.showPersonDetail(res.getPersoninfo());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<GetUserInfomationResponse> call, Throwable t) {
        if (isThrowable(t)) {
            // Failures that isThrowable rejects are not reported.
            view.showError();
        }
    }
}
