/*
 * Sends a report about a baby, with its content, member id and telephone, through
 * BabyReportRequest and shows the server's message on a StringNoticeView. The request is created
 * with this callback, so its reply comes back to onResponse. cancel, getUrl and retry use the same
 * request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.StringNoticeView;
import com.ralvedex.goplay.request.BabyReportRequest;

import retrofit2.Call;
import retrofit2.Response;

public class SubmitCallback extends BaseCallback<BaseResponse> {
    private final StringNoticeView view;

    private final BabyReportRequest model;

    public SubmitCallback(BaseView view) {
        super(view);
        // ClassCastException is thrown at construction if the view does not implement
        // StringNoticeView.
        this.view = (StringNoticeView) view;
        model = new BabyReportRequest(this);
    }

    /**
     * Unlike the other callbacks, memberId comes third here, after babyId and reportContent.
     */
    public void submit(String babyId, String reportContent, String memberId, String telephone) {
        model.submit(babyId, reportContent, memberId, telephone);
    }

    @Override
    public void cancel() {
        model.cancelPending();
    }

    @Override
    public String getUrl() {
        return model.getPath();
    }

    @Override
    public void retry() {
        model.execute();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        final BaseResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // On success the server's resdes text is shown as the notice. On failure it goes to
            // showErrorCode together with rescode.
            view.showNotice(res.getResdes());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Failures show only when isThrowable(t) is true.
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
