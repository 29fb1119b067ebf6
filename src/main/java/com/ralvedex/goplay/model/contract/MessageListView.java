/*
 * View contract that receives a page of MessageBean items and whether more pages may follow.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.MessageBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface MessageListView extends BaseView {

    void showMessages(List<MessageBean> messages, boolean hasMore);
}
