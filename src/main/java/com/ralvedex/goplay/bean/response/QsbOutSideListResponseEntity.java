/*
 * Response entity that adds a list of QsbBean items, kept in qushuabilist, to the base response
 * fields, with a getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.QsbBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

public class QsbOutSideListResponseEntity extends BaseResponseEntity {

    private List<QsbBean> qushuabilist;



    public List<QsbBean> getQushuabilist() {
        return qushuabilist;
    }

    public void setQushuabilist(List<QsbBean> qushuabilist) {
        this.qushuabilist = qushuabilist;
    }
}
