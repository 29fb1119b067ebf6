/*
 * View contract that receives a list of SetMealBean items, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.SetMealBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface SetMealListView extends BaseView {

    void showSetMeals(List<SetMealBean> setMeals);
}
