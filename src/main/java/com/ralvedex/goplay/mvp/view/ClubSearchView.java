package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

/**
 * The view tracks its own page index; hasNext says whether more results remain.
 */
public interface ClubSearchView extends BaseView {
    void showClubList(List<NightclubInfo> clubs, boolean hasNext);

    String getKeyword();

    String getCityId();

    String getSortType();

    int getPageIndex();
}
