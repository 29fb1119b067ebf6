/*
 * Booking form without a pay price. It supplies club, contact, arrival, room and preprice fields
 * plus the chosen goods, and receives a message string on success.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.ArrayList;

public interface ZeroBookView extends BaseView {
    String getPrename();

    String getPhone();

    String getMessage();

    String getArriveDate();

    String getArriveTime();

    String getPersonNum();

    String getRoomId();

    String getRoomTypeName();

    String getNightClubId();

    String getNightClubType();

    String getPreprice();

    ArrayList<GoodBean> getGoodList();

    void zeroBookSuccess(String message);
}
