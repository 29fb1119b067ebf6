/*
 * Sets a member's password from a password and its repeat, then shows a done notice on a
 * DoneNoticeView when the server accepts. submit forwards all three strings unchanged to
 * SetPasswordRequest.setPassword. That request reports back to this presenter's onResponse and
 * onFailure, which choose between the notice, a server error code and the generic error.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.DoneNoticeView;
import com.ralvedex.goplay.request.SetPasswordRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ThreeFieldPostPresenter extends BaseCallback<BaseResponse> {

    private final DoneNoticeView view;
    private final SetPasswordRequest request;

    public ThreeFieldPostPresenter(BaseView view) {
        super(view);
        this.view = (DoneNoticeView) view;
        request = new SetPasswordRequest(this);
    }

    /**
     * The three values are forwarded as given and in the same order.
     */
    public void submit(String memberId, String password, String rePassword) {
        request.setPassword(memberId, password, rePassword);
    }

    @Override public void cancel() {
        request.cancelPending();
    }

    @Override public String getUrl() {
        return request.getPath();
    }

    @Override public void retry() {
        request.execute();
    }

    @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        BaseResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // Success carries no data, so only the notice is shown.
            view.showDoneNotice();
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
