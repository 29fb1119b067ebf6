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

    public void submitOrder(String reserveTime, String city, String createmember, String name,
                            String contactantphone, String contactant, String remark, String address,
                            String token,
                            String brid, ArrayList<GoodBean> goodsinfolist) {
        request.reserveSimple(reserveTime, city, createmember, name, contactantphone, contactant,
                remark, address, token, brid, goodsinfolist);
    }

    public void submitOrder(String reserveTime, String city, String createmember, String name,
                            String contactantphone, String contactant, String remark, String address,
                            String token, String brid, String couponid, String couponprice,
                            ArrayList<GoodBean> goodsinfolist) {
        request.reserve(reserveTime, city, createmember, name, contactantphone, contactant, remark,
                address, token, brid, couponid, couponprice, goodsinfolist);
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
