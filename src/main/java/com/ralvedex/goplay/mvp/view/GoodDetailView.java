/*
 * Supplies the club id and receives one GoodInfoBean for the detail screen.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.GoodInfoBean;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface GoodDetailView extends BaseView {
    void goodDetailSuccess(GoodInfoBean data);

    String getNightClubId();
}
