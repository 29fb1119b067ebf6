package com.ralvedex.goplay.request2;

import com.baidu.location.BDLocation;
import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.response.LoginResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.LoginBeanAltView;
import com.ralvedex.goplay.request.ThirdRelatedRequest;

import retrofit2.Call;
import retrofit2.Response;

public class LoginWithLocationPresenter extends BaseCallback<LoginResponse> {

    private final LoginBeanAltView view;
    private final ThirdRelatedRequest request;

    public LoginWithLocationPresenter(BaseView view) {
        super(view);
        this.view = (LoginBeanAltView) view;
        request = new ThirdRelatedRequest(this);
    }

    public void loginWithLocation(String thirdid, String thirdtype, String telephone,
                                  String validatecode,
                                  String thirdusername, String role, String openId,
                                  String thirdhead) {
        BDLocation location = App.getBdLocation();
        if (location == null) {
            request.bindThirdParty(thirdid, thirdtype, telephone, validatecode,
                    thirdusername, role, openId, "2", thirdhead, "", "");
        } else {
            request.bindThirdParty(thirdid, thirdtype, telephone, validatecode,
                    thirdusername, role, openId, "2", thirdhead,
                    location.getLongitude() + "",
                    location.getLatitude() + "");
        }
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

    @Override public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        LoginResponse res = response.body();
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showLoginBeanAlt(res.getMemberinfo());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override public void onFailure(Call<LoginResponse> call, Throwable t) {
        if (isThrowable(t)) {
            view.showError();
        }
    }
}
