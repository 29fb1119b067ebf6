package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.BabyListBean;
import com.ralvedex.goplay.mvp.base.RefreshView;

import java.util.List;

/**
 * Paged list; gender code, city code and filter skills all come from the view.
 */
public interface BabyListView extends RefreshView {
    void showBabyList(List<BabyListBean> lists, boolean hasNext);

    String getGenderCode();

    String getCityCode();

    String getSkills();
}
