/*
 * View contract that receives one GoodInfoBean, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.GoodInfoBean;
import com.ralvedex.goplay.model.callback.BaseView;

public interface GoodInfoView extends BaseView {

    void showGoodInfo(GoodInfoBean goodInfoBean);
}
