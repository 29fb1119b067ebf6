package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 获取用户信息
 */
public class GetUserInformationRequestEntity extends BaseRequestEntity {
}
