/*
 * Refreshable view receiving paged IncomeBean lists, with hasNext saying whether more pages
 * remain.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.IncomeBean;
import com.ralvedex.goplay.mvp.base.RefreshView;

import java.util.List;

public interface IncomeView extends RefreshView {
    void showIncomeList(List<IncomeBean> lists, boolean hasNext);
}
