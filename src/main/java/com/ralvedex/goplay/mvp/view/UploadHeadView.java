/*
 * Success passes back a string for the uploaded head image.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface UploadHeadView extends BaseView {
    void uploadHeadSuccess(String data);
}
