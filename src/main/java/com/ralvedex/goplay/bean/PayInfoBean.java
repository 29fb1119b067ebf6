package com.ralvedex.goplay.bean;

import com.ralvedex.goplay.bean.base.BaseBean;

/**
 * 支付信息
 */
public class PayInfoBean extends BaseBean {
}
