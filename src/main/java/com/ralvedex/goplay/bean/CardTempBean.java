/*
 * Wraps a list of GoodListBean entries in a public field, with no accessors.
 */
package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean2.base.BaseBean;

import java.util.List;

public class CardTempBean extends BaseBean{

    public List<GoodListBean> goodslist;

}
