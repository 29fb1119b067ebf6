/*
 * View contract that receives a page of searched NightclubInfo items and whether more pages
 * follow.
 */
package com.ralvedex.goplay.model.contract;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.model.callback.BaseView;

import java.util.List;

public interface NightclubSearchView extends BaseView {

    void showSearchNightclubs(List<NightclubInfo> nightclubs, boolean hasMore);
}
