/*
 * View contract that receives one boolean online flag, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.model.callback.BaseView;

public interface FlagView extends BaseView {

    void showFlag(boolean isOnline);
}
