package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.GoodTypeBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface GoodTypeView extends BaseView {

    /**
     * parentId identifies which parent the good types belong to.
     */
    void showGoodTypes(String parentId, List<GoodTypeBean> goodTypeBeen);
}
