/*
 * Response entity carrying one OrderinforBean record beside the fields inherited from
 * BaseResponseEntity, stored and returned unchanged by its getter and setter.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.OrderinforBean;
import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class OrderInfoResponseEntity extends BaseResponseEntity{

    private OrderinforBean orderinfor;

    public OrderinforBean getOrderinfor(){
        return orderinfor;
    }

    public void setOrderinfor(OrderinforBean orderinfor){
        this.orderinfor = orderinfor;
    }
}
