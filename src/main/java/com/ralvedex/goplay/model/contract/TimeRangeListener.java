package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface TimeRangeListener extends BaseView {

    /**
     * The application status and the waiting order count arrive as ints alongside the isWork flag.
     */
    void showTimeRange(int status, int orderCount, boolean isWork);

}
