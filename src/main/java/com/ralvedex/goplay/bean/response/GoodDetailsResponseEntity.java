/*
 * Response entity wrapping one GoodInfoBean in the field goodsinfo beside the inherited
 * BaseResponseEntity fields, with a plain getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.GoodInfoBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class GoodDetailsResponseEntity extends BaseResponseEntity{

    private GoodInfoBean goodsinfo;

    public GoodInfoBean getGoodsinfo(){
        return goodsinfo;
    }

    public void setGoodsinfo(GoodInfoBean goodsinfo){
        this.goodsinfo = goodsinfo;
    }
}
