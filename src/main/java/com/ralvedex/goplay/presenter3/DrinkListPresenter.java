/*
 * Loads the drink categories for a nightclub room and hands them to a DrinkView. loadDrinks reads
 * the member id plus the nightclub id, club type, room id and order type from the view. It then
 * shows full-screen loading and starts DrinksRequest, whose results come back through
 * GoodTypeView. It has no first-load state, so every failure shows the exception screen with the
 * request URL.
 */
package com.ralvedex.goplay.presenter3;

import android.app.Activity;

import com.ralvedex.goplay.App;
import com.ralvedex.goplay.R;
import com.ralvedex.goplay.bean2.response.GoodTypeBean;
import com.ralvedex.goplay.model.contract.GoodTypeView;
import com.ralvedex.goplay.mvp.base.BasePresenter;
import com.ralvedex.goplay.mvp.base.BaseView;
import com.ralvedex.goplay.mvp.view.DrinkView;
import com.ralvedex.goplay.request2.DrinksRequest;
import com.ralvedex.goplay.utils2.ColorUtils;

import java.util.List;

public class DrinkListPresenter extends BasePresenter implements GoodTypeView {

    private final DrinkView drinkListView;
    private final DrinksRequest drinkListModel;

    public DrinkListPresenter(Activity activity, BaseView baseView) {
        super(activity, baseView);
        drinkListView = (DrinkView) baseView;
        drinkListModel = new DrinksRequest(this);
    }

    public void loadDrinks() {
        drinkListView.showLoading();
        drinkListModel.loadDrinks(App.getMemberId(), drinkListView.getNightClubId(), drinkListView.getNightClubType(), drinkListView.getRoomId(), drinkListView.getOrderType());
    }

    @Override
    public void showGoodTypes(String saleRate, List<GoodTypeBean> goodTypeList) {
        if (isActivityAlive()) {
            drinkListView.dismissLoadingView();
            // saleRate is forwarded unchanged alongside the categories.
            drinkListView.getDrinkSuccess(saleRate, goodTypeList);
        }
    }

    @Override
    public void onNetworkError() {
        drinkListView.showException(drinkListModel.getUrl(), ColorUtils.getString(R.string.network_error_retry));
    }

    @Override
    public void onError(int code, String msg) {
        drinkListView.showException(drinkListModel.getUrl(), msg);
    }

    @Override
    public void onCancel() {
        drinkListView.dismissLoadingView();
        drinkListModel.cancel();
    }

    @Override
    public void onRetry() {
        // Retry uses the full-screen loader because errors always replace the content with the
        // exception screen.
        drinkListView.showLoading();
        drinkListModel.retry();
    }
}
