/*
 * Presenter for the ad list. load forwards the member, position, count and city to a nested
 * AdvertRequest, which POSTs them to Adv/advert with this object as its Retrofit callback.
 * onResponse then picks one of three outcomes: a null body gives showError, success passes the ad
 * list to showAds, and any other result shows the server's code and description. AdvertRequest
 * creates the AdvertApi interface on its first load and reuses it for later loads and retries.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.ADResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.AdView;
import com.ralvedex.goplay.request.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 广告列表 (Adv/advert)
 */
public class AdRequest extends BaseCallback<ADResponse> {

    private final AdView view;
    private final AdvertRequest request;

    public AdRequest(BaseView view) {
        super(view);
        // Throws ClassCastException if the view does not also implement AdView.
        this.view = (AdView) view;
        request = new AdvertRequest(this);
    }

    /**
     * @param position 广告位置
     * @param number   广告数量 ("all" for every ad)
     */
    public void load(String memberId, String position, String number, String cityId) {
        request.load(memberId, position, number, cityId);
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
        // Goes straight to execute, so it resends the position, count and city from the last load
        // with new auth values; before any load the service is still null.
        request.execute();
    }

    @Override
    public void onResponse(Call<ADResponse> call, Response<ADResponse> response) {
        ADResponse res = response.body();
        // Retrofit gives a null body for a non-2xx HTTP reply, so such a reply shows the general
        // error rather than a code.
        if (res == null) {
            view.showError();
        } else if (res.isSuccess()) {
            view.showAds(res.getAdvertlist());
        } else {
            view.showErrorCode(res.getRescode(), res.getResdes());
        }
    }

    @Override
    public void onFailure(Call<ADResponse> call, Throwable t) {
        // When isThrowable returns false, no view method is called for this failure.
        if (isThrowable(t)) {
            view.showError();
        }
    }

    /**
     * 接口地址: Adv/advert
     * 参数: tokens, signs, memberid, advertposition, advertnum, cityid
     */
    private static class AdvertRequest extends BaseRequest {

        private String memberId;
        private String position;
        private String number;
        private String cityId;
        private AdvertApi service;
        private Call<ADResponse> call;

        /**
         * The class is static, so it holds no hidden reference to the outer AdRequest; the only
         * link is the callback passed here.
         */
        AdvertRequest(Callback callback) {
            super(callback);
        }

        @Override
        public String getPath() {
            return "Adv/advert";
        }

        /**
         * The arguments are stored before cancelPending and execute, so execute and any later
         * retry read the same values.
         */
        void load(String memberId, String position, String number, String cityId) {
            this.memberId = memberId;
            this.position = position;
            this.number = number;
            this.cityId = cityId;
            cancelPending();
            if (service == null) {
                service = createService(AdvertApi.class);
            }
            execute();
        }

        @Override
        public void execute() {
            String[] params = getAuthParams();
            // number travels as text, so "all" is sent as advertnum=all; position and cityId pass
            // through the same way.
            call = service.fetch(params[0], params[1], memberId, position, number, cityId);
            enqueue(call);
        }
    }

    private interface AdvertApi {
        @FormUrlEncoded
        @POST("Adv/advert")
        Call<ADResponse> fetch(@Field("tokens") String tokens,
                               @Field("signs") String signs,
                               @Field("memberid") String memberId,
                               @Field("advertposition") String position,
                               @Field("advertnum") String number,
                               @Field("cityid") String cityId);
    }
}
