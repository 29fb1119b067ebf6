/*
 * View contract that receives the loaded list of bar room types in a single success callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.BarRoomTypeBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

/**
 * 酒吧房间类别 V 层
 */

public interface BarRoomTypeView extends BaseView {

    public void getBarRoomTypeSuccess(List<BarRoomTypeBean> barTypeList);

}
