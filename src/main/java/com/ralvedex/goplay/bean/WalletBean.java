/*
 * Holds a wallet's available and total amounts as two strings with plain getters and setters;
 * nothing here parses them, sets defaults or checks that the available amount stays within the
 * total.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

//钱包
public class WalletBean extends BaseBean{

    private String usecurrency;//余额
    private String totalcurrency;//总额

    public String getUsecurrency() {
        return usecurrency;
    }

    public void setUsecurrency(String usecurrency) {
        this.usecurrency = usecurrency;
    }

    public String getTotalcurrency() {
        return totalcurrency;
    }

    public void setTotalcurrency(String totalcurrency) {
        this.totalcurrency = totalcurrency;
    }
}
