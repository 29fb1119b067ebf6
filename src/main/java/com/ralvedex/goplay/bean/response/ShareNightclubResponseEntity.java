/*
 * Response entity that declares no fields beyond those of BaseResponseEntity.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class ShareNightclubResponseEntity extends BaseResponseEntity {

}
