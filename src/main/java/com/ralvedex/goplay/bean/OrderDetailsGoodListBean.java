package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

/**
 * 加单商品
 */
public class OrderDetailsGoodListBean extends BaseBean {
}
