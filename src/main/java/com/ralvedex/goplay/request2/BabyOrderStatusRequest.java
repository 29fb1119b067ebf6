/*
 * Asks the server whether a child model has bookings and is within the set duty hours, then
 * reports apply status, order count and work flag to a TimeRangeListener. queryStatus starts the
 * call through BabyOrderNumRequest, which is built around this callback. cancel, getUrl and retry
 * forward to that same api object.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.BabyOrderOrIsworkResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.TimeRangeListener;
import com.ralvedex.goplay.request.BabyOrderNumRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 童模是否有预约单、是否在设置的值班时间
 */

public class BabyOrderStatusRequest extends BaseCallback<BabyOrderOrIsworkResponse> {

    private final TimeRangeListener view;
    private final BabyOrderNumRequest api;

    public BabyOrderStatusRequest(BaseView view) {
        super(view);
        // Throws ClassCastException unless the view is also a TimeRangeListener.
        this.view = (TimeRangeListener) view;

        api = new BabyOrderNumRequest(this);
    }

    /**
     * 查预约单和上班时间
     *
     * @param memberId 登陆ID
     */
    public void queryStatus(String memberId, String babyId) {
        api.fetchOrderNum(memberId, babyId);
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

    @Override
    public void onResponse(Call<BabyOrderOrIsworkResponse> call, Response<BabyOrderOrIsworkResponse> response) {
        BabyOrderOrIsworkResponse bean = response.body();

        // There are three outcomes. A null body gives showError. A success passes three fields
        // from the one bean in a single call. Any other reply shows the server's code and message.
        if (bean == null)
            view.showError();
        else if (bean.isSuccess())
            view.showTimeRange(bean.getApplystatus(), bean.getOrdernum(), bean.isWork());
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BabyOrderOrIsworkResponse> call, Throwable t) {
        // No view call is made when isThrowable returns false.
        if (isThrowable(t))
            view.showError();
    }
}
