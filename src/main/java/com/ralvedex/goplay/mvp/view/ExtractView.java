/*
 * Supplies the withdrawal form, with the amount as text and the balance as a BigDecimal, and
 * receives a success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.enums.PayType;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.math.BigDecimal;

public interface ExtractView extends BaseView {
    void extractSuccess();

    String getAmount();

    PayType getPayType();

    String getPayPsw();

    String getAccount();

    String getName();

    String getRemark();

    BigDecimal getBalance();
}
