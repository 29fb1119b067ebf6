/*
 * View contract that receives one PersoninforBean as detail data, plus BaseView's error callbacks.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.PersoninforBean;
import com.ralvedex.goplay.model.callback.BaseView;

public interface PersonInfoDetailView extends BaseView {

    void showPersonDetail(PersoninforBean data);
}
