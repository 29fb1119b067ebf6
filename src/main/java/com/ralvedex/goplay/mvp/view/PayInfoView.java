/*
 * Receives the PayInfo returned by a successful pay info request.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean.response.PayInfo;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface PayInfoView extends BaseView {

    public void requestPayInfoSuccess(PayInfo payInfo);

}
