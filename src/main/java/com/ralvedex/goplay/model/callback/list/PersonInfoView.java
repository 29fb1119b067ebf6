/*
 * View contract that receives one PersoninforBean, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.model.callback.BaseView;

public interface PersonInfoView extends BaseView{

    void showPersonInfo(PersoninforBean personinforBean);

}
