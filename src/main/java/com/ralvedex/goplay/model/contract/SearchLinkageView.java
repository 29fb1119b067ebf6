/*
 * View contract for search suggestions. Recommendations and history arrive through separate calls,
 * each taking its own bean list, beside BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.SearchLinkageHistroyBean;
import com.ralvedex.goplay.bean2.response.SearchLinkageRecommendBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface SearchLinkageView extends BaseView {

    void showRecommends(List<SearchLinkageRecommendBean> recommendBeen);

    void showHistory(List<SearchLinkageHistroyBean> historyBeen);
}
