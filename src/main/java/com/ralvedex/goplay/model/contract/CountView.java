/*
 * View contract that receives a single int count, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface CountView extends BaseView {

    void showCount(int count);
}
