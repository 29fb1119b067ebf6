/*
 * Reports the current location of a child model account and ignores the server's reply.
 * reportLocation reads everything it needs from App. The empty onResponse and onFailure mean
 * neither success nor failure reaches any view.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.bean2.base.BaseResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.request.BabyLocationUpdateRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 童模位置上报
 */

public class LocationReportRequest extends BaseCallback<BaseResponse> {

    private final BabyLocationUpdateRequest api;

    public LocationReportRequest(BaseView view) {
        super(view);

        api = new BabyLocationUpdateRequest(this);
    }

    public void reportLocation() {
        // Nothing is sent unless App says the user is a child model and a location is known. Both
        // other cases return without any call.
        if (App.isBaby()) {
            if (App.getBdLocation() != null) {
                // Longitude and latitude are converted to text by string concatenation, which
                // gives Java's default decimal form of each number.
                api.updateLocation(App.getBabyId(), App.getBdLocation().getLongitude() + "", App.getBdLocation().getLatitude() + "");
            }
        }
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
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {

    }
}
