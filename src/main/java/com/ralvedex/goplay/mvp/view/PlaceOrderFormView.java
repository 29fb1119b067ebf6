/*
 * Booking form contract. The view supplies club, contact, arrival, room and price fields as
 * strings, plus the chosen goods, and receives the created OrderInfo on success. PlaceOrderView
 * extends it with contact and payment fields.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.GoodBean;
import com.ralvedex.goplay.bean2.response.OrderInfo;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.ArrayList;

public interface PlaceOrderFormView extends BaseView {
    String getNightClubId();

    String getPrename();

    String getPhone();

    String getMessage();

    String getArriveDate();

    String getArriveTime();

    String getPersonNum();

    String getRoomId();

    String getRoomTypeName();

    String getNightClubType();

    String getPreprice();

    String getPayprice();

    ArrayList<GoodBean> getGoodList();

    void placeOrderSuccess(OrderInfo data);
}
