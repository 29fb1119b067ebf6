package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 收藏KTV
 */
public class CollectNightclubResponseEntity extends BaseResponseEntity{

}
