/*
 * Supplies a phone number and a verification code, and receives the resulting RelatedListBean
 * entries as an ArrayList.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.RelatedListBean;
import com.ralvedex.goplay.mvp.base.BaseView;

import java.util.ArrayList;

public interface RelatedListView extends BaseView {
    void relatedList(ArrayList<RelatedListBean> data);

    String getTelphone();

    String getVerification();
}
