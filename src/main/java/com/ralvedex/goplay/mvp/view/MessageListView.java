/*
 * Refreshable view receiving paged MessageBean lists, with hasNext saying whether more can be
 * loaded.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.MessageBean;
import com.ralvedex.goplay.mvp.base.RefreshView;

import java.util.List;

public interface MessageListView extends RefreshView {
    void getMessgeSuccess(List<MessageBean> list, boolean hasNext);
}
