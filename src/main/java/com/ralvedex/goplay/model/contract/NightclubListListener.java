/*
 * View callback that receives a list of NightclubInfo items together with a boolean hasMore flag.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface NightclubListListener extends BaseView {

    void showNightclubList(List<NightclubInfo> list, boolean hasMore);

}
