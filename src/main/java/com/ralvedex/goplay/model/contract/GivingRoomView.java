/*
 * View contract that receives a list of GivingRoomBean items, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.GivingRoomBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface GivingRoomView extends BaseView {

    void showGivingRooms(List<GivingRoomBean> givingRoomBeen);
}
