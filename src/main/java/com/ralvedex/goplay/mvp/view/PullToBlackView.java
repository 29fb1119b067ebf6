/*
 * Supplies an id and a status string; receives one success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface PullToBlackView extends BaseView {
    void pullToBlackSuccess();

    String getBabyId();

    String getStatus();
}
