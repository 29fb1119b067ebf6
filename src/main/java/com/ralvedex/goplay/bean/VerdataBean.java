package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class VerdataBean extends BaseBean {
    private String vernum;
    private String verurl;
    private String  isupgrade;

    /**
     * Returns the vernum field; the method name and field name differ.
     */
    public String getVercode() {
        return vernum;
    }

    public String getVerurl() {
        return verurl;
    }

    public String getIsupgrade() {
        return isupgrade;
    }
}
