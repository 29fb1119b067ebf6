/*
 * View contract that receives a list of RelatedListBean items, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.RelatedListBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface RelatedListView extends BaseView {

    void showRelated(List<RelatedListBean> relatedListBeen);
}
