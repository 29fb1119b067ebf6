/*
 * Supplies the receiver id and message for giving a room, and receives the GivingRoomBean list to
 * show.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.GivingRoomBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

public interface GivingRoomView extends BaseView {
    void showGivingRooms(List<GivingRoomBean> array);

    String getReceiverId();

    String getGivingMessage();
}
