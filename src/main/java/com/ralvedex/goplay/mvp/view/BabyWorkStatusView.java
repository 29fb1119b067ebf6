/*
 * Receives a single success signal once the work status update succeeds.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface BabyWorkStatusView extends BaseView {
    void updateBabyWorkStatusSuccess();
}
