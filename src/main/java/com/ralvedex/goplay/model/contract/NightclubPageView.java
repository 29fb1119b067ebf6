/*
 * View contract that receives a page of NightclubInfo items and whether more pages may follow.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface NightclubPageView extends BaseView {

    void showNightclubPage(List<NightclubInfo> nightclubs, boolean hasMore);
}
