/*
 * View callback that receives the response once an identity image has been added.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.AddIdentityImgResponse;
import com.ralvedex.goplay.model.callback.BaseView;

public interface AddIdentityImgListener extends BaseView {

    void showIdentityImgAdded(AddIdentityImgResponse info);

}
