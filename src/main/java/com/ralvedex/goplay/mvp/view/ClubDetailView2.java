/*
 * Supplies the club id, the coordinates as strings and the club type, and receives the loaded club
 * info and a list of dates to show.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean.DateBean;
import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

/**
 * 会所详情 V 层
 */

public interface ClubDetailView2 extends BaseView {

    public String getNightClubId();

    public String getLatitude();

    public String getLongitude();

    public String getNightClubType();

    public void setClubInfo(NightclubInfo clubInfo);

    public void setDateData(List<DateBean> data);

}
