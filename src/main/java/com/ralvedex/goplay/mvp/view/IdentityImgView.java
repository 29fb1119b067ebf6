/*
 * Upload callbacks echo an int type, so the view knows which identity image succeeded or failed.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.AddIdentityImgResponse;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface IdentityImgView extends BaseView {
    void addIdentityImgSuccess(int type, AddIdentityImgResponse data);

    void addIdentityImgError(int type);
}
