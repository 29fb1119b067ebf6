/*
 * Refreshable view receiving NightclubInfo pages, with hasNext telling whether another page
 * exists.
 */
package com.ralvedex.goplay.mvp.view;

import com.ralvedex.goplay.bean2.response.NightclubInfo;
import com.ralvedex.goplay.mvp.base.RefreshView;

import java.util.List;

public interface NightclubListView extends RefreshView {
    void resultList(List<NightclubInfo> array, boolean hasNext);
}
