package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

/**
 * 修改个人信息
 */
public class ModifyPersonInfoResponseEntity extends BaseResponseEntity {
}
