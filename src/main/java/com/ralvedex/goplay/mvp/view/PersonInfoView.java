/*
 * Receives profile fields through single-value setters, and the full PersoninforBean through
 * notifyDataSetChanged.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface PersonInfoView extends BaseView {
    void setHead(String head);

    void setName(String name);

    /**
     * The text shown as the signature arrives in a parameter named verifyReason.
     */
    void setSignature(String verifyReason);

    void setBirthday(String birthday);

    void setTel(String tel);

    void setGender(String sex);

    void notifyDataSetChanged(PersoninforBean data);
}
