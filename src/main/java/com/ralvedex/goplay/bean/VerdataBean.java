/*
 * Read-only holder for app version data (number, URL, upgrade flag, name and notes), all kept as
 * strings.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

public class VerdataBean extends BaseBean {
    private String vernum;
    private String verurl;
    private String  isupgrade;
    private String vername;     //版本名称
    private String verdescribe; //版本说明

    /**
     * Exposes the vernum field under the name getVercode.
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

    public String getVername() {
        return vername;
    }

    public String getVerdescribe() {
        return verdescribe;
    }
}
