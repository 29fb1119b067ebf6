package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 取消订单
 */
public class CancelOrderResponseEntity extends BaseResponseEntity {
}
