/*
 * View contract that receives a page of NightclubInfo items and whether more pages may follow.
 */
package com.ralvedex.goplay.model.callback.list;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface NightclubListView extends BaseView {

    void showNightclubs(List<NightclubInfo> nightclubInfos, boolean hasMore);
}
