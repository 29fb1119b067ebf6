/*
 * View contract that receives a page of IncomeBean items and whether more pages may follow.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.IncomeBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface IncomeListView extends BaseView {

    void showIncomes(List<IncomeBean> incomes, boolean hasMore);
}
