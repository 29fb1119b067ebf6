package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.GoodTypeBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

/**
 * Getters feed the request; success passes the sale rate alongside the goods list.
 */
public interface DrinkView extends BaseView {
    void getDrinkSuccess(String saleRate, List<GoodTypeBean> goodTypes);

    String getNightClubId();

    String getRoomId();

    String getOrderType();

    String getNightClubType();
}
