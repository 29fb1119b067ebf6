/*
 * View callback that receives the PayResponse produced by a payment.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean.response.PayResponse;
import com.ralvedex.goplay.model.callback.BaseView;

public interface PaySuccessListener extends BaseView {

    void showPayResult(PayResponse info);

}
