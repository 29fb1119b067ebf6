/*
 * Results carry a page number alongside the SetMealBean list for that page.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.SetMealBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.List;

public interface RoomSetMealView extends BaseView {
    void roomSetMealResult(int page, List<SetMealBean> list);
}
