/*
 * Holds the list of goods categories. The getter hands back the stored list as it is, with no copy
 * and no null check, so callers must handle a missing list.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.GoodTypesBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

/**
 * 商品列表
 */
public class GetGoodListResponseEntity extends BaseResponseEntity {

    private List<GoodTypesBean> goodstypelist ;  //商品类别列表

    public List<GoodTypesBean> getGoodstypelist() {
        return goodstypelist;
    }

    public void setGoodstypelist(List<GoodTypesBean> goodstypelist) {
        this.goodstypelist = goodstypelist;
    }
}
