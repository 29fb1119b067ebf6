/*
 * The search screen receives history entries and recommendations as two separate lists, each
 * through its own callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.SearchLinkageHistroyBean;
import com.ralvedex.goplay.bean2.response.SearchLinkageRecommendBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

public interface SearchLinkageView extends BaseView {
    void historyList(List<SearchLinkageHistroyBean> list);

    void recommendList(List<SearchLinkageRecommendBean> list);
}
