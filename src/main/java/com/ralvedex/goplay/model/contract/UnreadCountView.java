/*
 * View contract that receives a NoReadMsgNumBean, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.NoReadMsgNumBean;
import com.ralvedex.goplay.model.callback.BaseView;

public interface UnreadCountView extends BaseView {

    void showUnreadCount(NoReadMsgNumBean msgNum);
}
