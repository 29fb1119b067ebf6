/*
 * Holds one points record as text: how the points were obtained, the count, the date they were
 * gained and the deadline date, each behind a plain getter and setter that stores or returns the
 * value unchanged, null included.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 趣积分bean
 */
public class QsbBean extends BaseBean {

    /**
     * 获取方式
     */
    private String getmode;

    public String getGetmode() {
        return getmode;
    }

    public void setGetmode(String getmode) {
        this.getmode = getmode;
    }

    public String getCurrencycount() {
        return currencycount;
    }

    public void setCurrencycount(String currencycount) {
        this.currencycount = currencycount;
    }

    private String currencycount;

    public String getGetdate() {
        return getdate;
    }

    public void setGetdate(String getdate) {
        this.getdate = getdate;
    }

    private String getdate;

    public String getDeadlinedate() {
        return deadlinedate;
    }

    public void setDeadlinedate(String deadlinedate) {
        this.deadlinedate = deadlinedate;
    }

    private String deadlinedate;
}
