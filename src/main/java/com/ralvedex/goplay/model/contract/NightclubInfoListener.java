/*
 * View callback that receives a single NightclubInfo object for the view.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.callback.BaseView;

public interface NightclubInfoListener extends BaseView {

    void showNightclubInfo(NightclubInfo info);

}
