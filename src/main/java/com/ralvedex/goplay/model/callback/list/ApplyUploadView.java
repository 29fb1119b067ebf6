/*
 * View contract that receives an ApplyBabyUploadSourceResponse, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.ApplyBabyUploadSourceResponse;
import com.ralvedex.goplay.model.callback.BaseView;

public interface ApplyUploadView extends BaseView {

    void showApplyUpload(ApplyBabyUploadSourceResponse result);
}
