package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.GoodTypeBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface GoodTypeView extends BaseView {

    /**
     * saleRate is the discount the response carries alongside the good types.
     */
    void showGoodTypes(String saleRate, List<GoodTypeBean> goodTypeBeen);
}
