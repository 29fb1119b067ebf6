/*
 * Supplies a phone number and a ValidateCodeType for the code request; receives a success signal.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.enums.ValidateCodeType;
import com.ralvedex.goplay.mvp.base.BaseView;

public interface ValidateCodeView extends BaseView {
    void sendValidateSuccess();

    String getTelphone();

    ValidateCodeType getValidateCodeType();
}
