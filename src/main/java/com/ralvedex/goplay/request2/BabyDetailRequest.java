/*
 * Loads one child model's details through BabyUpdateInfoRequest and spreads the result over
 * several ImageVideoListener calls. The constructor wires this callback into the api object.
 * loadBabyDetail starts the call, and onResponse or onFailure turn the outcome into view updates.
 * cancel, getUrl and retry all delegate to the same api instance.
 */
package com.ralvedex.goplay.request2;

import com.ralvedex.goplay.bean2.response.BabyDetailBean;
import com.ralvedex.goplay.bean2.response.BabyDetailResponse;
import com.ralvedex.goplay.model.callback.BaseCallback;
import com.ralvedex.goplay.model.callback.BaseView;
import com.ralvedex.goplay.model.contract.ImageVideoListener;
import com.ralvedex.goplay.request.BabyUpdateInfoRequest;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 童模详情请求
 */

public class BabyDetailRequest extends BaseCallback<BabyDetailResponse> {

    private final ImageVideoListener view;
    private final BabyUpdateInfoRequest api;

    public BabyDetailRequest(BaseView view) {
        super(view);
        // The cast throws ClassCastException unless the passed view also implements
        // ImageVideoListener.
        this.view = (ImageVideoListener) view;

        // The api object is built with this callback, which is the object whose onResponse and
        // onFailure handle the reply below.
        api = new BabyUpdateInfoRequest(this);
    }

    /**
     * 发出请求
     */
    public void loadBabyDetail(String babyId) {
        api.updateInfo(babyId);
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
    public void onResponse(Call<BabyDetailResponse> call, Response<BabyDetailResponse> response) {
        BabyDetailResponse bean = response.body();

        if (bean == null)
            view.showError();
        else if (bean.isSuccess()) {
            // All five view calls read from this one bean in a fixed order: name and card code,
            // head image, image list, video list, then the three card image URLs.
            BabyDetailBean babyinfo = bean.getBabyinfo();
            view.showTwoUrls(babyinfo.getTruename(),babyinfo.getCardcode());
            view.showImageUrl(babyinfo.getHeadurl());
            view.showImageList(babyinfo.getImgs());
            view.showVideoList(babyinfo.getVideos());
            view.showThreeUrls(babyinfo.getCardfimgurl(), babyinfo.getCardscimgurl(), babyinfo.getCardzimgurl());
        }
        else
            view.showErrorCode(bean.getRescode(), bean.getResdes());//service error
    }

    @Override
    public void onFailure(Call<BabyDetailResponse> call, Throwable t) {
        // Nothing reaches the view when isThrowable returns false.
        if (isThrowable(t))
            view.showError();
    }
}
