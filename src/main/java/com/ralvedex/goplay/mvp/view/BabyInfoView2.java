/*
 * Supplies the id to look up and receives the loaded BabyInfoBean to display.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.BabyInfoBean;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface BabyInfoView2 extends BaseView {
    void setBabyInfo(BabyInfoBean data);

    String getBabyId();
}
