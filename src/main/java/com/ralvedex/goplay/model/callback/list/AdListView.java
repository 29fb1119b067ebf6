/*
 * View contract that receives a list of ADBean items, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.ADBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

/**
 * 广告条列表
 */
public interface AdListView extends BaseView {

    void showAds(List<ADBean> ads);
}
