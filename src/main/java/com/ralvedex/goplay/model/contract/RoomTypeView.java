/*
 * View contract that receives a list of BarRoomTypeBean items, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.BarRoomTypeBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface RoomTypeView extends BaseView {

    void showRoomTypes(List<BarRoomTypeBean> roomTypes);
}
