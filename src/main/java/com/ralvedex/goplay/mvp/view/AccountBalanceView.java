package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

/**
 * Success also reports whether a pay password and an account are set.
 */
public interface AccountBalanceView extends BaseView {
    void setBalance(String balance);

    void getAccountBalanceSuccess(String balance, boolean payPsw, boolean account);
}
