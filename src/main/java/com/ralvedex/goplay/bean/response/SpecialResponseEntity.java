/*
 * Response entity that adds a list of Specialist items, held in speciallist, to the base response
 * fields, with a getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.Specialist;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

import java.util.List;

public class SpecialResponseEntity extends BaseResponseEntity{

    private List<Specialist> speciallist;

    public List<Specialist> getSpeciallist() {
        return speciallist;
    }

    public void setSpeciallist(List<Specialist> speciallist) {
        this.speciallist = speciallist;
    }
}
