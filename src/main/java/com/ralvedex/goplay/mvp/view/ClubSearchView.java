/*
 * Supplies the city id for a club search and receives each page of NightclubInfo results.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

/**
 * hasNext says whether more results remain.
 */
public interface ClubSearchView extends BaseView {
    void showClubList(List<NightclubInfo> clubs, boolean hasNext);

    String getCityId();

}
