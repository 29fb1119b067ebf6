/*
 * Response entity with no fields of its own beyond those of BaseResponseEntity.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class UserRegisterResponseEntity extends BaseResponseEntity {

}
