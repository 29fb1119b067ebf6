package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

/**
 * Success also reports whether the account is verified and whether a withdrawal password is set.
 */
public interface AccountBalanceView extends BaseView {
    void setBalance(String balance);

    void getAccountBalanceSuccess(String balance, boolean isAuth, boolean hasExtractPsw);
}
