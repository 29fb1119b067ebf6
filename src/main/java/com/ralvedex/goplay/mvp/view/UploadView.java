/*
 * Reports each file upload's outcome along with the position it belongs to: a key and a ResBean on
 * success, or a message on failure.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.ResBean;
import com.ralvedex.goplay.mvp.base.BaseView;

/**
 * 上传文件 V 层
 */

public interface UploadView extends BaseView {

    public void uploadSuccess(String key, ResBean resBean, int position);

    public void uploadError(String errorMsg, int position);

}
