package com.ralvedex.goplay.bean.request;

import com.ralvedex.goplay.bean.base.BaseRequestEntity;

/**
 * 我的设置
 */
public class MySettingRequestEntity extends BaseRequestEntity {
}
