/*
 * Response entity that adds nothing to BaseResponseEntity, so only the inherited fields apply.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class ReserveForZeroResponseEntity extends BaseResponseEntity {
}
