/*
 * Supplies the third-party id and login mode; receives either success or a tips string to show.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface RelateThirdView extends BaseView {
    String getThirdId();

    String getLoginMode();

    void relatedThirdSuccess();

    void showTips(String tips);
}
