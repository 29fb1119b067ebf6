/*
 * Presenter that submits a nightclub's settlement form. submitNightclub reads every field from the
 * view and passes them to MerchantPresenter, which reports back through this class as its
 * TextResultView. A returned merchant id goes to businessInSuccess. showError hides the loading
 * view and toasts the message, while onComplete hides the loading view and then calls
 * networkError.
 */
package com.ralvedex.goplay.presenter2;

import com.ralvedex.goplay.activity.view.LoadingView;
import com.ralvedex.goplay.activity.view.ShopInfoView;
import com.ralvedex.goplay.presenter.MerchantPresenter;
import com.ralvedex.goplay.presenter2.base.BasePresenter;
import com.ralvedex.goplay.callback.TextResultView;
import com.ralvedex.goplay.utils2.ToastUtils;

public class NightclubEditPresenter extends BasePresenter implements TextResultView {

    private final MerchantPresenter nightclubModel;
    private ShopInfoView nightclubView;

    public NightclubEditPresenter(LoadingView view) {
        super(view);
        // The cast throws ClassCastException unless the LoadingView also implements ShopInfoView.
        nightclubView = (ShopInfoView) view;
        nightclubModel = new MerchantPresenter(this);
    }

    /**
     * 提交入驻信息
     */
    public void submitNightclub() {
        // Longitude and latitude are turned into their String form by concatenation before they
        // are passed on.
        nightclubModel.submitMerchant(nightclubView.getName(),
                nightclubView.getType(), nightclubView.getPhone(), nightclubView.getOpenTime(),
                nightclubView.getCloseTime(), nightclubView.getAddress(), nightclubView.getProvinceId(),
                nightclubView.getCityId(), nightclubView.getAreaId(), nightclubView.getLng() + "", nightclubView.getLat() + "");
    }

    @Override
    public void onComplete() {
        nightclubView.dismissLoadingView();
        nightclubView.networkError();
    }

    @Override
    public void showError(int code, String message) {
        nightclubView.dismissLoadingView();
        ToastUtils.showToast(message);
    }

    @Override
    public void onTextResult(String merchantId) {
        nightclubView.businessInSuccess(merchantId);
    }

}
