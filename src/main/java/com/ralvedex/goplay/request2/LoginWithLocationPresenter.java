/*
 * Sends a third-party login binding and shows the resulting member info on a LoginBeanAltView. The
 * binding includes the device's last known coordinates when App has them. loginWithLocation reads
 * that location at call time and hands every field to ThirdRelatedRequest.bindThirdParty.
 * onResponse routes the reply, and cancel, retry and getUrl share that request.
 */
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

    public void loginWithLocation(String thirdId, String loginMode, String telephone,
                                  String verification,
                                  String nickname, String pushed, String deviceId,
                                  String headUrl) {
        // The location is read fresh on each call and never stored, so a later call can include
        // coordinates that an earlier call lacked.
        BDLocation location = App.getBdLocation();
        // With no location, both coordinate arguments are empty strings; the fixed "2" goes in the
        // same slot in either branch.
        if (location == null) {
            request.bindThirdParty(thirdId, loginMode, telephone, verification,
                    nickname, pushed, deviceId, "2", headUrl, "", "");
        } else {
            // Longitude comes before latitude. String concatenation turns each double into text,
            // so 116.4 becomes "116.4".
            request.bindThirdParty(thirdId, loginMode, telephone, verification,
                    nickname, pushed, deviceId, "2", headUrl,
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
