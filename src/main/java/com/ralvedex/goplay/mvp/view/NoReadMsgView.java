/*
 * Receives a NoReadMsgNumBean on success so the view can show unread messages.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.NoReadMsgNumBean;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface NoReadMsgView extends BaseView {
    void getNoReadMsgSuccess(NoReadMsgNumBean data);
}
