/*
 * Supplies profile fields as text, including sex and birthday, and receives a success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.mvp.base.BaseView;

public interface ModifyInfoView extends BaseView {
    String getDescribe();
    String getTelphone();
    String getSex();
    String getNickName();
    String getBirthday();

    void modifySuccess();
}
