/*
 * View callback that hands the view an ApplyBabyUploadSourceResponse in a single call.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.ApplyBabyUploadSourceResponse;
import com.ralvedex.goplay.model.callback.BaseView;

public interface UploadSourceListener extends BaseView {

    void showUploadSource(ApplyBabyUploadSourceResponse response);

}
