/*
 * Places a reservation order and shows the returned order id through a StringHintView. Two
 * submitOrder overloads share one ReserveOrderRequest built with this presenter as callback. The
 * shorter overload calls reserveSimple; the longer one adds person count and arrival date and
 * calls reserve. Either way the reply comes back to the same onResponse, and cancel, retry and
 * getUrl act on that request.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.ZeroBookResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.StringHintView;
import com.ralvedex.goplay.request.ReserveOrderRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ZeroBookPresenter extends BaseCallback<ZeroBookResponse> {

    private final StringHintView view;
    private final ReserveOrderRequest request;

    public ZeroBookPresenter(BaseView view) {
        super(view);
        this.view = (StringHintView) view;
        request = new ReserveOrderRequest(this);
    }

    /**
     * This overload has no person count or arrival date and goes to reserveSimple; its other
     * fields keep the same order as in the longer overload.
     */
    public void submitOrder(String memberId, String nightclubId, String nightclubType, String prePrice,
                            String preName, String telephone, String roomId, String roomTypeName,
                            String arriveTime,
                            String message, ArrayList<GoodBean> goodsList) {
        request.reserveSimple(memberId, nightclubId, nightclubType, prePrice, preName, telephone,
                roomId, roomTypeName, arriveTime, message, goodsList);
    }

    /**
     * Here personCount and arriveDate sit between roomTypeName and arriveTime, so callers must
     * keep that positional order. All strings and the goods list go through unchanged.
     */
    public void submitOrder(String memberId, String nightclubId, String nightclubType, String prePrice,
                            String preName, String telephone, String roomId, String roomTypeName,
                            String personCount, String arriveDate, String arriveTime, String message,
                            ArrayList<GoodBean> goodsList) {
        request.reserve(memberId, nightclubId, nightclubType, prePrice, preName, telephone, roomId,
                roomTypeName, personCount, arriveDate, arriveTime, message, goodsList);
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

    @Override public void onResponse(Call<ZeroBookResponse> call, Response<ZeroBookResponse> response) {
        ZeroBookResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            // The order id from the response is shown as the hint.
            view.showHint(res.getOrderid());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<ZeroBookResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
