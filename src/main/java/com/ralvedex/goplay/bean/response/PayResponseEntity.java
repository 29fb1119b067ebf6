/*
 * Response entity that adds one PayInfoBean, held in payinfo, to the base response fields, with a
 * getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.PayInfoBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class PayResponseEntity extends BaseResponseEntity {

    private PayInfoBean payinfo;

    public PayInfoBean getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(PayInfoBean payinfo) {
        this.payinfo = payinfo;
    }
}
