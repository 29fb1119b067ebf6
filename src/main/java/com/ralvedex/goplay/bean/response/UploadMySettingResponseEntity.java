/*
 * Response entity that adds nothing to the fields inherited from BaseResponseEntity.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class UploadMySettingResponseEntity extends BaseResponseEntity {

}
