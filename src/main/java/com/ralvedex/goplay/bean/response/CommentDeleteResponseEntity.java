/*
 * Declares nothing beyond the base response, so all of its data comes from the base class.
 */
package com.ralvedex.goplay.bean.response;

import com.ralvedex.goplay.bean.base.BaseResponseEntity;

public class CommentDeleteResponseEntity extends BaseResponseEntity {
}
