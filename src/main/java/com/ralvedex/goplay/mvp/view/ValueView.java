/*
 * Shows two tip strings, each through its own callback.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ValueView extends BaseView {
    void showFirstTip(String firstTip);

    void showSecondTip(String secondTip);
}
