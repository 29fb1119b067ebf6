/*
 * Supplies the club id, room id and club type for a booking, and receives whether the booking
 * succeeded.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface BookRoomView extends BaseView {

    public String getNightClubId();

    public String getRoomId();

    public String getNightClubType();

    public void bookRoomSuccess(boolean success);

}
