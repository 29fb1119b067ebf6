/*
 * View contract that receives a list of ImUserInfoBean items, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.ImUserInfoBean;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface ImUserListView extends BaseView {

    void showImUsers(List<ImUserInfoBean> imUserInfo);
}
