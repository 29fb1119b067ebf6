/*
 * Validates a new merchant's details and submits them through NightclubAddApi, reporting to a
 * TextResultView. Local validation errors use showError with code 0, while server errors pass the
 * server's code and description. A success hands the server's description text to onTextResult; a
 * missing body or a transport failure ends with onComplete alone.
 */
package com.ralvedex.goplay.presenter;

import com.ralvedex.goplay.api.NightclubAddApi;
import com.ralvedex.goplay.bean.base.BaseResponseBean;
import com.ralvedex.goplay.callback.BaseView;
import com.ralvedex.goplay.callback.TextResultView;
import com.ralvedex.goplay.presenter.base.BasePresenter;
import com.ralvedex.goplay.utils2.EmptyUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantPresenter extends BasePresenter implements Callback<BaseResponseBean> {
    private final TextResultView view;
    private final NightclubAddApi api;


    public MerchantPresenter(BaseView view) {
        super(view);
        // Throws ClassCastException when the view does not implement TextResultView.
        this.view = (TextResultView) view;
        api = new NightclubAddApi(this);
    }

    /**
     * Checks stop at the first failure, so only one prompt shows at a time. cityId and areaId are
     * never checked and may be empty.
     */
    public void submitMerchant(String nightclubName, String nightclubType, String telephone, String openTime, String closeTime, String address, String provinceId, String cityId, String areaId, String longitude, String latitude) {
        if (EmptyUtils.isEmptyString(nightclubName)) {
            view.showError(0, "请输入商户名称");
            return;
        }
        if (EmptyUtils.isEmptyString(provinceId)) {
            view.showError(0, "请选择商户所在地区");
            return;
        }

        // Address, latitude and longitude are checked together, so an address typed without
        // coordinates still gets the location prompt.
        if (EmptyUtils.isEmptyString(address) || EmptyUtils.isEmptyString(latitude) || EmptyUtils.isEmptyString(longitude)) {
            view.showError(0, "请定位夜店的地址");
            return;
        }

        if (EmptyUtils.isEmptyString(nightclubType)) {
            view.showError(0, "请选择类型");
            return;
        }
        if (EmptyUtils.isEmptyString(nightclubName)) {
            view.showError(0, "请输入商户名称");
            return;
        }
        if (EmptyUtils.isEmptyString(telephone)) {
            view.showError(0, "请输入商家电话");
            return;
        }
        // Open and close times are checked only for presence; their format and order are passed on
        // unchecked.
        if (EmptyUtils.isEmptyString(openTime) || EmptyUtils.isEmptyString(closeTime)) {
            view.showError(0, "请选择营业时间");
            return;
        }
        // Reached only when every check passes. For example, with every field set but telephone
        // empty, the telephone prompt shows and no request is sent.
        api.addNightclub(nightclubName, nightclubType, telephone, openTime, closeTime, address, provinceId, cityId, areaId, longitude, latitude);
    }

    @Override
    public void onResponse(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
        BaseResponseBean body = response.body();
        // Retrofit's body() is null for a non-2xx HTTP response, so such replies end with
        // onComplete and show no error message.
        if (body == null) {
            view.onComplete();
        } else {
            if (body.isSuccess()) {
                view.onTextResult(body.getResdes());
            } else {
                view.showError(body.getRescode(), body.getResdes());
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        view.onComplete();
    }

}
