/*
 * Holds one used-points record as String fields: an id, the count, the amount used, how the points
 * were obtained, and the gained and deadline dates. Each field has a plain getter and setter with
 * no defaults or parsing, so an unset field reads as null and counts such as usenum stay text for
 * callers to parse.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

/**
 * 趣积分bean
 */
public class QsbUsedBean extends BaseBean{

    private String currencycount;
    private String getdate;
    private String deadlinedate;

    public String getCurrencycount() {
        return currencycount;
    }

    public void setCurrencycount(String currencycount) {
        this.currencycount = currencycount;
    }

    public String getDeadlinedate() {
        return deadlinedate;
    }

    public void setDeadlinedate(String deadlinedate) {
        this.deadlinedate = deadlinedate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getUsenum() {
        return usenum;
    }

    public void setUsenum(String usenum) {
        this.usenum = usenum;
    }

    private String usenum;

    public String getGetmode() {
        return getmode;
    }

    public void setGetmode(String getmode) {
        this.getmode = getmode;
    }

    private String getmode;

    public String getGetdate() {
        return getdate;
    }

    public void setGetdate(String getdate) {
        this.getdate = getdate;
    }
}
