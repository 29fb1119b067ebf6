/*
 * Response entity that adds one VerdataBean, held in verdata, to the base response fields, with a
 * getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.VerdataBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class UpdateResponseEntity extends BaseResponseEntity {

    private VerdataBean verdata;

    public VerdataBean getVerdata() {
        return verdata;
    }

    public void setVerdata(VerdataBean verdata) {
        this.verdata = verdata;
    }
}
