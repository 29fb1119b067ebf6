package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface TimeRangeListener extends BaseView {

    /**
     * open and close arrive as ints alongside the hasCoupon flag.
     */
    void showTimeRange(int open, int close, boolean hasCoupon);

}
