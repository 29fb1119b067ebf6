/*
 * Response entity that adds a list of QsbUsedBean items, stored in alreadyusedata, to the base
 * response fields, with a plain getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.QsbUsedBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

public class QsbUsedListResponseEntity extends BaseResponseEntity{
    private List<QsbUsedBean> alreadyusedata;

    public List<QsbUsedBean> getAlreadyusedata() {
        return alreadyusedata;
    }

    public void setAlreadyusedata(List<QsbUsedBean> alreadyusedata) {
        this.alreadyusedata = alreadyusedata;
    }
}
