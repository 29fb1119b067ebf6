/*
 * View callback that receives a list of NightclubInfo items, with no paging flag.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface NightclubListAllListener extends BaseView {

    void showNightclubs(List<NightclubInfo> list);

}
