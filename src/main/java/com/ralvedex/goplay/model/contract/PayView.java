/*
 * View contract that receives a PayInfo, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean.response.PayInfo;
import com.ralvedex.goplay.model.callback.BaseView;

public interface PayView extends BaseView {

    void showPay(PayInfo result);
}
