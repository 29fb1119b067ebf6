/*
 * View callback that receives the NightclubInfo for one nightclub's detail display.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.callback.BaseView;

public interface NightclubDetailListener extends BaseView {

    void showNightclubDetail(NightclubInfo nightclubInfo);

}
