/*
 * Supplies the city, club type, area, sort and coordinates as filter strings. It receives each
 * list of clubs along with the hasMore and clean flags.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.RefreshView;

import java.util.List;

/**
 * 会所列表 V 层
 */

public interface ClubListView extends RefreshView {

    public String getCityCode();

    public String getNightClubType();

    public String getAreaid();

    public String getSort();

    public String getLatitude();

    public String getLongitude();

    public void getClubListSuccess(List<NightclubInfo> clubList, boolean hasMore, boolean clean);

}
