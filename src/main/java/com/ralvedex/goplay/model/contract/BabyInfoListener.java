/*
 * View callback that receives one BabyInfoBean for the view to display.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.BabyInfoBean;
import com.ralvedex.goplay.model.callback.BaseView;

public interface BabyInfoListener extends BaseView {

    void showBabyInfo(BabyInfoBean info);

}
