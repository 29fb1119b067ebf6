/*
 * Response entity that carries one BestowinforBean record beside the inherited BaseResponseEntity
 * fields, read and replaced through a plain getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.BestowinforBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class GivingOrderDetailsResponseEntity extends BaseResponseEntity{

    private BestowinforBean bestowinfor;

    public BestowinforBean getBestowinfor(){
        return bestowinfor;
    }

    public void setBestowinfor(BestowinforBean bestowinfor){
        this.bestowinfor = bestowinfor;
    }
}
