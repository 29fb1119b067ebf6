/*
 * Sends a record of a click on a search suggestion through LinkageClick. That request calls back
 * into onResponse and onFailure here. The view is told only about failures. Because only showError
 * and showErrorCode are needed, the plain BaseView is kept.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.NightclubListResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.request.LinkageClick;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 记录搜索联想的点击 (Nightclub/linkageClick); a successful answer is not shown.
 */
public class SilentRequest extends BaseCallback<NightclubListResponse> {

    private final BaseView view;
    private final LinkageClick request;

    public SilentRequest(BaseView view) {
        super(view);
        // There is no cast, so any BaseView can be passed without a ClassCastException.
        this.view = view;
        request = new LinkageClick(this);
    }

    public void load(String memberId, String cityId, String rid, String hid) {
        // rid and hid pass on unchanged to LinkageClick.
        request.load(memberId, cityId, rid, hid);
    }

    @Override
    public void cancel() {
        request.cancelPending();
    }

    @Override
    public String getUrl() {
        // Reports the path of the LinkageClick request, which is also the one cancel and retry
        // use.
        return request.getPath();
    }

    @Override
    public void retry() {
        request.execute();
    }

    @Override
    public void onResponse(Call<NightclubListResponse> call, Response<NightclubListResponse> response) {
        NightclubListResponse res = response.body();
        if (res == null) {
            // A missing body is reported like a network error.
            view.showError();
        } else if (!res.isSuccess()) {
            // A successful answer is not shown; only failures are reported.
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<NightclubListResponse> call, Throwable t) {
        if (isThrowable(t)) {
            // Failures that isThrowable rejects are dropped.
            view.showError();
        }
    }
}
