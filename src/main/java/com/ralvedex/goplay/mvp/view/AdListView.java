/*
 * Refreshable view that receives a list of ADBean items to display.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.ADBean;
import com.ralvedex.goplay.mvp.base.RefreshView;

import java.util.List;

public interface AdListView extends RefreshView {
    void showAdList(List<ADBean> adLists);
}
